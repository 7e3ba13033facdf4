/*
 * Builds the invite screen: it shows a share message containing the user's referral code, copies
 * the code to the clipboard on tap, and sends the message to other apps. onActivityCreated sets
 * the host toolbar, may attach a bottom banner ad, starts the team count request and fills the
 * text views, in that order. Share buttons read the shared textToShare field built by Init, so a
 * share before Init runs sends the default text. The banner and the team call are released in
 * onDestroyView; call is cancelled in onStop.
 */
package com.prinevia.masterapp.share;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prinevia.masterapp.HomeActivity;
import com.prinevia.masterapp.R;
import com.prinevia.masterapp.app.MasterApp;
import com.prinevia.masterapp.server.GetDailyTaskResponse;
import com.prinevia.masterapp.server.GetTeamCount;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFragment extends Fragment {


    /**
     * Default share text, kept only when no credentials are stored; otherwise Init replaces it
     * before any share button can act on it.
     */
    private String textToShare = "Hey checkout this App";
    private InterstitialAd mInterstitialAd;
    private ClipData myClip;
    private ClipboardManager myClipboard;
    /**
     * Set to true when a matching target activity is found, then read after the search loop in
     * onViewClicked to decide whether to show the not-found toast.
     */
    private boolean isFacebookAppFound;
    private boolean isWhatsappAppFound;
    private boolean isInstagramAppFound;
    private Call<GetDailyTaskResponse> call;
    private AdView mAdView;

    @BindView(R.id.txt_share_label)
    TextView txtShareLabel;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.btn_insta)
    ImageView btnInsta;
    @BindView(R.id.btn_whatsapp)
    ImageView btnWhatsapp;
    @BindView(R.id.btn_fav)
    ImageView btnFav;
    @BindView(R.id.btn_fb)
    ImageView btnFb;
    @BindView(R.id.btn_more)
    TextView btnMore;
    /**
     * Assigned in getMyTeam during onActivityCreated, so it is non-null by the time onDestroyView
     * cancels it.
     */
    private Call<GetTeamCount> callTeam;
    @BindView(R.id.txt_count)
    TextView txtCount;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;


    public ShareFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the root itself; ButterKnife then binds
        // the annotated views from this root, so they are null before this returns.
        View root = inflater.inflate(R.layout.fragment_invite, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be HomeActivity; any other activity makes these casts throw
        // ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.share_app));
        ((HomeActivity) getActivity()).setToolbarIcon(false);
        myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // A banner is requested only when ads are on, the Google ads flag is exactly "1" and a
        // bottom banner unit id is set; otherwise mAdView stays null and onDestroyView skips it.
        if (MasterApp.getInstance().isLoadAds() && MasterApp.getInstance().isGoogleAds().equals("1") && !MasterApp.getInstance().getBottomBannerAdId().isEmpty())
            LoadBannerAd();
        getMyTeam();
        Init();
    }

    private void LoadBannerAd() {
        // The container is looked up in the activity's layout, not in this fragment's view, so the
        // banner appears in the host's ad slot.
        final ViewGroup adContainer = getActivity().findViewById(R.id.adMobView);
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(MasterApp.getInstance().getBottomBannerAdId());

        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Requests from the listed test device get test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("D02CA7C9010EADC34E20FD0903F9BE5B").build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A view can have only one parent, so the banner is detached from any earlier
                // container before it is added, which avoids IllegalStateException if onAdLoaded
                // fires again.
                if (mAdView.getParent() != null)
                    ((ViewGroup) mAdView.getParent()).removeView(mAdView);

                adContainer.addView(mAdView, params);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("Banner AD Failed", i + "");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
        mAdView.loadAd(adRequest);
        // In freeze mode the banner still loads and shows, but the disabled view does not handle
        // clicks.
        if (MasterApp.getInstance().isBannerFreeze())
            mAdView.setEnabled(false);
    }

    private void Init() {
        // With no credentials, the label keeps its layout text, txtCode keeps its layout text, and
        // textToShare keeps its default.
        if (MasterApp.getInstance().getCredetials() != null) {
            if (MasterApp.getInstance().getShareText().isEmpty()) {
                // With an empty configured share text, the message becomes the store link built
                // from this app's package name plus the referral line, e.g. package "a.b" and key
                // "K1" give "...details?id=a.b\n earn more money using my reffral code K1".
                textToShare = "Hey checkout this App at https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n earn more money using my reffral code " + MasterApp.getInstance().getCredetials().getData().getUNIQUE_KEY();
                txtShareLabel.setText(textToShare);
            } else {
                textToShare = MasterApp.getInstance().getShareText() + "\n earn more money using my reffral code " + MasterApp.getInstance().getCredetials().getData().getUNIQUE_KEY();
                txtShareLabel.setText(textToShare);
            }

            txtCode.setText(MasterApp.getInstance().getCredetials().getData().getUNIQUE_KEY());

        }

        // Tapping the code copies whatever txtCode currently shows, including layout text when no
        // credentials were found.
        txtCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String text = txtCode.getText().toString();

                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getActivity(), "Text Copied", Toast.LENGTH_SHORT).show();


            }
        });

        // Switches the animator to its second child, the one at index 1, once the texts are
        // filled.
        viewAnimator.setDisplayedChild(1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner and the team count request belong to this view; both start again with the next.
        callTeam.cancel();
        if (mAdView != null) {
            if (mAdView.getParent() != null)
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            mAdView.destroy();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The null check is needed because nothing in this class starts call.
        if (call != null) {
            call.cancel();
        }
    }


    /**
     * Three buttons target a specific app by searching the resolved share activities. The fav and
     * more buttons hand the plain share intent to the system, which picks or asks for a receiver.
     */
    @OnClick({R.id.btn_insta, R.id.btn_whatsapp, R.id.btn_fav, R.id.btn_fb, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_insta: {
                Intent instaIntent = new Intent(android.content.Intent.ACTION_SEND);
                instaIntent.setType("text/plain");
                instaIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                PackageManager pmi = view.getContext().getPackageManager();
                // Lists every activity that can receive a plain-text ACTION_SEND on this device.
                List<ResolveInfo> activityListi = pmi.queryIntentActivities(instaIntent, 0);
                for (final ResolveInfo app : activityListi) {
                    // Matches on a substring of the activity class name; the first match wins and
                    // the loop stops at the break.
                    if ((app.activityInfo.name).contains("instagram")) {
                        isInstagramAppFound = true;
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        // The explicit component makes the intent go straight to the matched
                        // activity, and NEW_TASK is needed because the view's context may not be
                        // an activity.
                        instaIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        instaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        instaIntent.setComponent(name);
                        try {
                            view.getContext().startActivity(instaIntent);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                // Reached when no class name matched, so the user is told no target app exists.
                if (!isInstagramAppFound) {
                    Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_whatsapp: {
                Intent wpIntent = new Intent(android.content.Intent.ACTION_SEND);
                wpIntent.setType("text/plain");
                wpIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                PackageManager pmw = view.getContext().getPackageManager();
                List<ResolveInfo> activityListw = pmw.queryIntentActivities(wpIntent, 0);
                for (final ResolveInfo app : activityListw) {
                    if ((app.activityInfo.name).contains("whatsapp")) {
                        isWhatsappAppFound = true;
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        wpIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        wpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        wpIntent.setComponent(name);
                        try {
                            view.getContext().startActivity(wpIntent);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                if (!isWhatsappAppFound) {
                    Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_fav:
                Intent favIntent = new Intent(Intent.ACTION_SEND);
                favIntent.setType("text/plain");
                favIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                try {
                    // Without an explicit component or chooser, the system resolves a receiver and
                    // throws ActivityNotFoundException when none exists.
                    getActivity().startActivity(favIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_fb: {
                Intent fbIntent = new Intent(android.content.Intent.ACTION_SEND);
                fbIntent.setType("text/plain");
                fbIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                PackageManager pm = view.getContext().getPackageManager();
                List<ResolveInfo> activityList = pm.queryIntentActivities(fbIntent, 0);
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.name).contains("facebook")) {
                        isFacebookAppFound = true;
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        fbIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        fbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        fbIntent.setComponent(name);
                        try {
                            view.getContext().startActivity(fbIntent);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                if (!isFacebookAppFound) {
                    Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_more:
                Intent moreIntent = new Intent(Intent.ACTION_SEND);
                moreIntent.setType("text/plain");
                moreIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                try {
                    getActivity().startActivity(moreIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "No application found to perform this action!", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    /**
     * Fetches the user's team size asynchronously; txtCount is updated only on a successful
     * response whose body reports status true.
     */
    private void getMyTeam() {
        callTeam = MasterApp.getInstance().getApi().getTeamCount();
        callTeam.enqueue(new Callback<GetTeamCount>() {
            @Override
            public void onResponse(Call<GetTeamCount> call, Response<GetTeamCount> response) {
                try {
                    // A null body makes isStatus throw, and the catch swallows it, leaving
                    // txtCount unchanged.
                    if (response.isSuccessful() && response.body().isStatus()) {
                        txtCount.setText(String.valueOf(response.body().getData()));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<GetTeamCount> call, Throwable t) {
                // Failures, including the cancel from onDestroyView, leave txtCount as it was.
                if (!call.isCanceled()) {
                }
            }
        });
    }


}
