/*
 * Wires ShareFragment's views into its fields and sends clicks on its five share buttons to its
 * onViewClicked. The constructor looks up each id in the given view and assigns the field. unbind
 * undoes this: it nulls every field, detaches the five listeners and drops the binding's reference
 * to the fragment. unbind works once per binding, since target is null afterwards.
 */
package com.prinevia.masterapp.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevia.masterapp.R;

/**
 * Binding for ShareFragment, found by ButterKnife.bind under this name. Each required lookup
 * throws when its id is missing from the inflated layout or has the wrong type.
 */
public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how unbind recognises a second call.
     */
    private ShareFragment target;

    /**
     * The five share buttons, kept so that unbind can detach their click listeners.
     */
    private View viewBtnInsta;
    private View viewBtnWhatsapp;
    private View viewBtnFav;
    private View viewBtnFb;
    private View viewBtnMore;

    @UiThread
    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        View view;
        // One listener serves the five share buttons, since all of them go to onViewClicked.
        DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, and it is the only thing that tells onViewClicked
                // which button was pressed.
                target.onViewClicked(p0);
            }
        };
        target.txtShareLabel = Utils.findRequiredViewAsType(source, R.id.txt_share_label, "field 'txtShareLabel'", TextView.class);
        target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
        // Each button is first found as a plain view, so the untyped view can be kept for unbind
        // and given the listener, and then cast for the typed field. The description names both
        // the field and the method for the error the lookup throws.
        view = Utils.findRequiredView(source, R.id.btn_insta, "field 'btnInsta' and method 'onViewClicked'");
        target.btnInsta = Utils.castView(view, R.id.btn_insta, "field 'btnInsta'", ImageView.class);
        viewBtnInsta = view;
        view.setOnClickListener(onViewClicked);
        view = Utils.findRequiredView(source, R.id.btn_whatsapp, "field 'btnWhatsapp' and method 'onViewClicked'");
        target.btnWhatsapp = Utils.castView(view, R.id.btn_whatsapp, "field 'btnWhatsapp'", ImageView.class);
        viewBtnWhatsapp = view;
        view.setOnClickListener(onViewClicked);
        view = Utils.findRequiredView(source, R.id.btn_fav, "field 'btnFav' and method 'onViewClicked'");
        target.btnFav = Utils.castView(view, R.id.btn_fav, "field 'btnFav'", ImageView.class);
        viewBtnFav = view;
        view.setOnClickListener(onViewClicked);
        view = Utils.findRequiredView(source, R.id.btn_fb, "field 'btnFb' and method 'onViewClicked'");
        target.btnFb = Utils.castView(view, R.id.btn_fb, "field 'btnFb'", ImageView.class);
        viewBtnFb = view;
        view.setOnClickListener(onViewClicked);
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
        // Bound as a TextView, unlike the four ImageView buttons, so btn_more must be a TextView
        // or a subclass of it in the layout.
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", TextView.class);
        viewBtnMore = view;
        view.setOnClickListener(onViewClicked);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind fails at the check above instead of
        // clearing again.
        this.target = null;

        target.txtShareLabel = null;
        target.txtCode = null;
        target.btnInsta = null;
        target.btnWhatsapp = null;
        target.btnFav = null;
        target.btnFb = null;
        target.btnMore = null;
        target.txtCount = null;
        target.viewAnimator = null;
        target.txtError = null;

        // The listeners are removed as well as the references dropped, so a button view that
        // outlives the binding no longer calls into the fragment.
        viewBtnInsta.setOnClickListener(null);
        viewBtnInsta = null;
        viewBtnWhatsapp.setOnClickListener(null);
        viewBtnWhatsapp = null;
        viewBtnFav.setOnClickListener(null);
        viewBtnFav = null;
        viewBtnFb.setOnClickListener(null);
        viewBtnFb = null;
        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
    }
}
