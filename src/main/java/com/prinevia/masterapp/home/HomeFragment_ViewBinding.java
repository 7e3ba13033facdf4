/*
 * Connects HomeFragment's views and click handlers. The constructor looks up six views by id and
 * stores them in the fragment's fields. It then finds nine clickable views and gives each one a
 * debouncing listener that calls the matching fragment method. Each clickable view is also kept in
 * a field here, so unbind can later detach its listener. HomeFragment receives this binding from
 * ButterKnife.bind and calls unbind from onDestroyView; a binding can be unbound only once.
 */
package com.prinevia.masterapp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevia.masterapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; null marks the binding as already
     * cleared.
     */
    private HomeFragment target;

    private View viewTask;

    private View viewWithdraw;

    private View viewHistory;

    private View viewMyTeam;

    private View viewNotification;

    private View viewFaq;

    private View viewContactUs;

    private View viewShare;

    private View viewTelegram;

    /**
     * findRequiredViewAsType and findRequiredView throw when the id is missing from the layout or
     * the view has the wrong type. The quoted text names the field or method in that error.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.txtCurrentBalance = Utils.findRequiredViewAsType(source, R.id.txt_current_balance, "field 'txtCurrentBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llTask, "method 'task'");
        viewTask = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap does not fire the fragment method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.task();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'withdraw'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdraw();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_history, "method 'history'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.history();
            }
        });
        view = Utils.findRequiredView(source, R.id.llMyTeam, "method 'myTeam'");
        viewMyTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myTeam();
            }
        });
        view = Utils.findRequiredView(source, R.id.llNotification, "method 'notification'");
        viewNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notification();
            }
        });
        view = Utils.findRequiredView(source, R.id.llFaq, "method 'faq'");
        viewFaq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.faq();
            }
        });
        view = Utils.findRequiredView(source, R.id.llContactUs, "method 'contactUs'");
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.llShare, "method 'share'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.llTelegram, "method 'telegram'");
        viewTelegram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.telegram();
            }
        });
    }

    /**
     * target is cleared first, so a second call throws IllegalStateException. The fragment's view
     * fields are then nulled and every click listener is removed, so the views no longer hold a
     * reference to the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.recyclerView = null;
        target.recyclerView1 = null;
        target.txtError = null;
        target.txtCurrentBalance = null;

        // These saved references are needed because the fragment has no fields for the clickable
        // views.
        viewTask.setOnClickListener(null);
        viewTask = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewMyTeam.setOnClickListener(null);
        viewMyTeam = null;
        viewNotification.setOnClickListener(null);
        viewNotification = null;
        viewFaq.setOnClickListener(null);
        viewFaq = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewTelegram.setOnClickListener(null);
        viewTelegram = null;
    }
}
