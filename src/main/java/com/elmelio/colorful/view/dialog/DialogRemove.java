/*
 * Wraps the dialog_remove layout in a themed Dialog and exposes setters that reach its title and
 * two buttons through findViewById. The layout is set in the constructor, so any setter can be
 * called right after construction. The button listeners do not dismiss the dialog, so callers
 * close it themselves.
 */
package com.elmelio.colorful.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmelio.colorful.R;

/**
 * A two-button confirm dialog (dialog_remove); its texts default to removing a favourite.
 */
public class DialogRemove extends Dialog {

    public DialogRemove(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_remove);
    }

    /**
     * Overrides Dialog.setTitle without calling super, so the text goes into the layout's tv_title
     * view and not the window's own title.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setCancelText(CharSequence text) {
        ((TextView) findViewById(R.id.btn_cancel)).setText(text);
    }

    public void setRemoveText(CharSequence text) {
        ((TextView) findViewById(R.id.btn_remove)).setText(text);
    }

    public void setBtnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }

    public void setBtnRemoveClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_remove).setOnClickListener(listener);
    }
}
