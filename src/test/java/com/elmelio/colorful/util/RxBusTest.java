package com.elmelio.colorful.util;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class RxBusTest {

    @Test
    public void subscribersGetOnlyTheirTagsEvents() {
        RxBus bus = RxBus.getInstance();
        TestObserver<Object> kid = bus.toObservableType("KID", Object.class).test();
        TestObserver<Object> halt = bus.toObservableType("HALT_NOT", Object.class).test();

        bus.post("KID", 3);
        bus.post("play_status", 1);
        bus.post("HALT_NOT", true);
        bus.post("KID", 4);

        kid.assertValues(3, 4);
        halt.assertValues(true);
        kid.dispose();
        halt.dispose();
    }
}
