package com.elmelio.colorful.bean;

/**
 * The answer of the template call getHomeData ("user/xxx"), which nothing calls; it has no fields.
 */
public class NoiseInfoBean {
}
