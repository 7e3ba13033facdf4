/*
 * Builds the dashboard screen: a four-page tab pager, a balance label, a notification list loaded
 * from the server, and a question list parsed from a bundled JSON resource. onCreateView binds the
 * views through ButterKnife. onActivityCreated then fills them in order: the pager and tabs (which
 * also prepares the interstitial ad), the balance request, the notification request and the
 * question list. Shortcut taps go through showFullAd, which may show an interstitial first and
 * then calls LoadFragment to swap the activity's frame container to the chosen screen. The two
 * Retrofit calls are kept in fields so onDestroyView can cancel them before the bindings are
 * released.
 */
package com.prinevia.masterapp.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.prinevia.masterapp.HomeActivity;
import com.prinevia.masterapp.Question.Adapter.QuestionAdapter;
import com.prinevia.masterapp.R;
import com.prinevia.masterapp.ad_manager.AdManager;
import com.prinevia.masterapp.app.MasterApp;
import com.prinevia.masterapp.applications.ApplicationsFragment;
import com.prinevia.masterapp.common.TabChangeCallbacks;
import com.prinevia.masterapp.contact.ContactFragment;
import com.prinevia.masterapp.help.HelpFragment;
import com.prinevia.masterapp.my_team.MyTeamFragment;
import com.prinevia.masterapp.notification.NotificationFragment;
import com.prinevia.masterapp.notification.adapter.NotificationAdapter;
import com.prinevia.masterapp.server.GetNotificationResponse;
import com.prinevia.masterapp.server.QuestionResp;
import com.prinevia.masterapp.server.WithdrawResponse;
import com.prinevia.masterapp.share.ShareFragment;
import com.prinevia.masterapp.utils.Util;
import com.prinevia.masterapp.wallet.WalletHistoryFragment;
import com.prinevia.masterapp.withdraw.WithDrawFragment;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing TabChangeCallbacks lets other code move the pager to a page through onChangeTab.
 */
public class HomeFragment extends Fragment implements TabChangeCallbacks {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.txt_current_balance)
    TextView txtCurrentBalance;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private NotificationAdapter adapterNot;
    private QuestionAdapter adapter;
    /**
     * Held so onDestroyView can cancel the notification request; getNotification reassigns it on
     * each run.
     */
    private Call<GetNotificationResponse> callNot;
    /**
     * Held so onDestroyView can cancel the balance request; getCurrentCoin reassigns it on each
     * run.
     */
    private Call<WithdrawResponse> call;
    /**
     * Fragment arguments, read in onActivityCreated; an int under the key "object" picks the
     * pager's starting page.
     */
    private Bundle bundle;
    /**
     * Interstitial used by showFullAd, built by Util.initAds in initViewPagerAndTabs; when ads are
     * off, showFullAd replaces it with AdManager's shared ad.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Runs once the activity exists, so the casts to HomeActivity work here. bundle must be set
     * before initViewPagerAndTabs, which reads the starting page from it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.home));
        ((HomeActivity) getActivity()).setToolbarIcon(false);

        bundle = this.getArguments();

        initViewPagerAndTabs();

        getCurrentCoin();

        notificationData();
        Init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The calls start again with the next view, and a cancelled call reports nothing.
        call.cancel();
        callNot.cancel();
        // Runs after both cancels, so no response is left pending for views that unbind is about
        // to clear.
        unbinder.unbind();
    }

    /**
     * Pages are added in the order home, apps, wallet, invite. Positions 0 to 3 therefore match
     * the switch cases in the tab listener, the index given to onChangeTab and the "object"
     * argument.
     */
    private void initViewPagerAndTabs() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        PagerAdapters pagerAdapter = new PagerAdapters(getChildFragmentManager());
        pagerAdapter.addFragment(new HelpFragment(), getString(R.string.home));
        pagerAdapter.addFragment(new ApplicationsFragment(), getString(R.string.apps));
        pagerAdapter.addFragment(new WithDrawFragment(), getString(R.string.wallet));
        pagerAdapter.addFragment(new ShareFragment(), getString(R.string.invite));

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page with the title from getPageTitle;
        // changeTabsFont later walks these tab views.
        tabLayout.setupWithViewPager(viewPager);

        // Selecting or reselecting a tab sets the toolbar title to that page's title. Any position
        // other than 0 to 3 falls back to the home title.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.home));
                        break;
                    case 1:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.apps));
                        break;
                    case 2:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.wallet));
                        break;
                    case 3:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.invite));
                        break;
                    default:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.home));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.home));
                        break;
                    case 1:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.apps));
                        break;
                    case 2:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.wallet));
                        break;
                    case 3:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.invite));
                        break;
                    default:
                        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.home));
                        break;
                }
            }
        });


        AdManager.getInstance().createGoogleAd(getActivity());
        // showFullAd uses this interstitial, built from MasterApp's full-screen and top banner ad
        // ids, next to the shared Google ad that AdManager creates just above.
        mInterstitialAd = Util.initAds(getActivity(), null, MasterApp.getInstance().getFullScreenAdId(), MasterApp.getInstance().getTopBannerAdId());

        // Without arguments the pager stays on page 0. With an "object" value of 2, for example,
        // the wallet page opens first.
        if (bundle != null) {
            viewPager.setCurrentItem(bundle.getInt("object", 0));
        }

        // Must follow setupWithViewPager, because it styles the tab views that call creates.
        changeTabsFont();
    }

    /**
     * Each shortcut below builds a new fragment instance per tap and passes it to showFullAd, so
     * an ad may appear before the screen opens.
     */
    @OnClick(R.id.llTask)
    public void task() {
        showFullAd(new ApplicationsFragment());
    }

    @OnClick(R.id.btn_withdraw)
    public void withdraw() {
        showFullAd(new WithDrawFragment());
    }

    @OnClick(R.id.btn_history)
    public void history() {
        showFullAd(new WalletHistoryFragment());
    }

    @OnClick(R.id.llMyTeam)
    public void myTeam() {
        showFullAd(new MyTeamFragment());
    }

    @OnClick(R.id.llNotification)
    public void notification() {
        showFullAd(new NotificationFragment());
    }

    @OnClick(R.id.llFaq)
    public void faq() {
        showFullAd(new HelpFragment());
    }

    @OnClick(R.id.llContactUs)
    public void contactUs() {
        showFullAd(new ContactFragment());
    }

    @OnClick(R.id.llShare)
    public void share() {
        showFullAd(new ShareFragment());
    }

    @OnClick(R.id.llTelegram)
    public void telegram() {
        String msg = "";
        // intentMessageTelegram opens the join link stored in MasterApp.
        intentMessageTelegram(msg);
    }

    /**
     * Replaces whatever is in the activity's frame container and records the swap on the back
     * stack, so Back returns to this dashboard. It calls getActivity(), so the fragment must still
     * be attached when this runs, including when it is reached from an ad callback.
     */
    public void LoadFragment(Fragment fragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Opens the join link only when the Telegram app is installed and MasterApp holds a non-empty
     * link. With the app present but the link empty, nothing happens; without the app, a short
     * toast is shown.
     */
    public void intentMessageTelegram(String msg) {
        String pkg = "org.telegram.messenger";
        boolean isAppInstalled = isAppAvailable(getActivity().getApplicationContext(), pkg);
        if (isAppInstalled) {

            if (!MasterApp.getInstance().getJoinTelegram().isEmpty()) {
                // ACTION_VIEW lets the system choose which app handles the parsed link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MasterApp.getInstance().getJoinTelegram()));
                startActivity(intent);
            }
        } else {
            Toast.makeText(getActivity(), "Telegram not Installed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and the catch
     * turns that into false.
     */
    public static boolean isAppAvailable(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Treats the tab layout's first child as the row of tab views and sets the asset font on every
     * TextView inside each tab. The font is loaded from assets once for each TextView it finds.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    //Put your font in assets folder
                    //assign name of the font here (Must be case sensitive)
                    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "truenorg.otf");
                    ((TextView) tabViewChild).setTypeface(font);
                }
            }
        }
    }

    /**
     * With ads and full-screen ads enabled, Google ads selected ("1") and a non-empty ad id, a
     * loaded interstitial is shown and the fragment opens when the ad closes; in the other cases
     * on that path the fragment opens at once. Turning off either of the two enabling flags also
     * opens it at once.
     */
    public void showFullAd(final Fragment fragment) {

        if (MasterApp.getInstance().isLoadAds()) {
            if (MasterApp.getInstance().isLoadFullScreenAd()) {
                if (MasterApp.getInstance().isGoogleAds().equals("1")) {

                    if (!MasterApp.getInstance().getFullScreenAdId().isEmpty()) {
                        // True when this tap loads the fragment at once, false when an ad shows first.
                        final boolean loadedAtTap = mInterstitialAd == null || !mInterstitialAd.isLoaded();
                        if (mInterstitialAd == null) {
                            LoadFragment(fragment);
                        } else {
                            if (mInterstitialAd.isLoaded()) {
                                // The fragment is not loaded here; the listener attached below
                                // loads it in onAdClosed.
                                mInterstitialAd.show();
                            } else {
                                LoadFragment(fragment);
                            }
                        }

                        // The listener is attached after show(). It captures this tap's fragment
                        // and replaces the listener from any earlier tap. A load that fails once
                        // the fragment is open leaves it alone.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.setAdListener(new AdListener() {
                                // Example: if the ad was not ready at the tap, this starts true,
                                // the fragment is already open and onAdFailedToLoad does nothing.
                                // If the ad was shown, it stays false until onAdClosed.
                                private boolean fragmentLoaded = loadedAtTap;

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    // Set before the next request, so a failure of that request
                                    // does not open this fragment a second time.
                                    fragmentLoaded = true;
                                    // Asks for the next interstitial for later taps, then opens
                                    // the fragment chosen at this tap.
                                    AdManager.getInstance().requestNewInterstitial(mInterstitialAd);
                                    LoadFragment(fragment);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);

                                    // Opens this tap's fragment only if neither the tap nor
                                    // onAdClosed has opened it yet.
                                    if (!fragmentLoaded) {
                                        AdManager.getInstance().requestNewInterstitial(mInterstitialAd);
                                        LoadFragment(fragment);
                                    }
                                }
                            });
                        }
                    } else {
                        LoadFragment(fragment);
                    }
                } else {
                    // The Facebook ad shows over the fragment.
                    if (!MasterApp.getInstance().getFBFullScreenAdId().isEmpty()) {
                        // createFBAd runs before LoadFragment, and the fragment opens whether or
                        // not the Facebook ad appears.
                        AdManager.getInstance().createFBAd(getActivity());
                    }
                    LoadFragment(fragment);
                }
            } else {
                LoadFragment(fragment);
            }
        } else {
            // When ads are off, AdManager has no shared ad, so the fragment loads at once.
            mInterstitialAd = AdManager.getInstance().getGoogleAd();

            if (mInterstitialAd == null) {
                LoadFragment(fragment);
            } else {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    LoadFragment(fragment);
                }
            }
        }
    }

    /**
     * Ignored while the fragment is hidden or detached, because viewPager is bound only while the
     * view exists. tabNumber follows the page order set in initViewPagerAndTabs; for example, 3
     * selects the invite page.
     */
    @Override
    public void onChangeTab(int tabNumber) {
        if (isVisible() && getActivity() != null) {
            viewPager.setCurrentItem(tabNumber);
        }
    }

    /**
     * Reads the raw JSON resource, parses it as a QuestionResp array and gives the adapter an
     * ArrayList copy. Arrays.asList alone would only be a fixed-size view over the array.
     */
    private void Init() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QuestionAdapter(getActivity(), false);
        recyclerView.setAdapter(adapter);

        String myJson = inputStreamToString(getResources().openRawResource(R.raw.data));
        QuestionResp[] myModel = new Gson().fromJson(myJson, QuestionResp[].class);
        List<QuestionResp> data = Arrays.asList(myModel);
        List<QuestionResp> data1 = new ArrayList<>(data);
        adapter.addItems(data1);
    }

    /**
     * available() is used as the full length, and a single read() is trusted to fill the buffer,
     * which holds for raw resources read in one piece. The bytes are decoded with the platform
     * charset, the stream is closed once read, and null is returned on IOException.
     */
    public String inputStreamToString(InputStream inputStream) {
        try {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes, 0, bytes.length);
            inputStream.close();
            return new String(bytes);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Shows CURRENT_AMOUNT from the withdraw endpoint, formatted by MasterApp.withSuffix. A
     * non-success HTTP code, a false status flag or any exception while reading shows "0". A true
     * status with null data leaves the label as it was.
     */
    private void getCurrentCoin() {

        call = MasterApp.getInstance().getApi().withdraw();

        call.enqueue(new Callback<WithdrawResponse>() {
            @Override
            public void onResponse(Call<WithdrawResponse> call, Response<WithdrawResponse> response) {
                // The catch also covers a null body, which would throw at isStatus().
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            WithdrawResponse.DataBean bean = response.body().getData();

                            if (bean != null) {
                                DecimalFormat df = new DecimalFormat("#.##");
                                df.setRoundingMode(RoundingMode.FLOOR);

                                txtCurrentBalance.setText(MasterApp.getInstance().withSuffix(bean.getCURRENT_AMOUNT()));
                            }
                        } else {
                            txtCurrentBalance.setText("0");
                        }

                    } else {
                        txtCurrentBalance.setText("0");
                    }
                } catch (Exception e) {
                    txtCurrentBalance.setText("0");
                }
            }

            @Override
            public void onFailure(Call<WithdrawResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                }
            }
        });
    }

    private void notificationData() {
        // Turns off the list's own nested scrolling and then starts the request that fills it.
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView1.setNestedScrollingEnabled(false);

        getNotification();
    }

    /**
     * With a successful response, a true status and a non-empty list, a new adapter is set and the
     * error text is cleared. A null or empty list, or a false status, shows the server's message;
     * an exception shows the generic error text. A non-success HTTP code changes nothing.
     */
    private void getNotification() {

        callNot = MasterApp.getInstance().getApi().getNotifications();

        callNot.enqueue(new Callback<GetNotificationResponse>() {
            @Override
            public void onResponse(Call<GetNotificationResponse> call, Response<GetNotificationResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // A new adapter is created for each response, so a reload replaces
                                // the list instead of appending to it.
                                adapterNot = new NotificationAdapter(getActivity());
                                recyclerView1.setAdapter(adapterNot);
                                adapterNot.addItems(response.body().getData());
                                txtError.setText("");

                            } else {
                                txtError.setText(response.body().getMessage());
                            }
                        } else {
                            txtError.setText(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    txtError.setText(getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<GetNotificationResponse> call, Throwable t) {
                // The isCanceled check keeps the cancel from onDestroyView from writing the
                // no-internet text.
                if (!call.isCanceled()) {
                    txtError.setText(getString(R.string.no_internet));
                }
            }
        });
    }

    /**
     * Pager adapter backed by two parallel lists; addFragment appends to both, so a single
     * position indexes a fragment and its title. getItem returns the stored instance whenever the
     * pager asks for that page again.
     */
    static class PagerAdapters extends FragmentStatePagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions from 0 to getCount() - 1.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }
}
