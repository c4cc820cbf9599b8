/*
 * Supplies banner ad image views to a flipping view and routes taps on them. An ad with a booth ID
 * opens that exhibitor's profile; otherwise an ad with a URL opens in an overlay web view. Every
 * tap logs a SponsorClickThru analytics event. When the held list is missing or too short for a
 * requested position, it is replaced from the ad manager's current ads. If those are too short as
 * well, a hidden placeholder view is returned.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.ads;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AdManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event2410.R;
import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends BaseAdapter {

    private List<A2zXMLRootAdNode.Ad> ads;

    public AdAdapter(List<A2zXMLRootAdNode.Ad> ads) {
        this.ads = ads;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Banner IDs must parse as a long, or Long.valueOf throws NumberFormatException.
        return Long.valueOf(ads.get(position).getBannerID());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Context c = parent.getContext();
        // The manager's ads are copied only if they cover the requested position, and the copy
        // then replaces this adapter's list for all later calls.
        if (ads == null || position >= ads.size()) {
            if (AdManager.getInstance().getAds() != null && AdManager.getInstance().getAds()
                    .size() > position) {
                ads = new ArrayList<>(AdManager.getInstance().getAds());
            } else {
                // no ads available, return a hidden empty view
                View ret = new View(c);
                ret.setVisibility(View.GONE);
                return ret;
            }
        }
        // The inflated view keeps its ImageView in its tag, so recycled views skip findViewById.
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = li.inflate(R.layout.single_ad, parent, false);
            AdImageHolder holder = new AdImageHolder();

            holder.image = convertView.findViewById(R.id.ad_image);

            convertView.setTag(holder);
        }
        AdImageHolder holder = (AdImageHolder) convertView.getTag();
        // The image is fitted and centre-cropped into the view, decoded as RGB_565, which uses two
        // bytes per pixel instead of four for ARGB_8888.
        ImageRequests
                .loadResized(
                        ((A2zXMLRootAdNode.Ad) getItem(position)).getDefaultUrl(),
                        0, 1).fit()
                .centerCrop()
                .config(Bitmap.Config.RGB_565).into(holder.image);
        // The listener is reset on every bind, so a recycled view opens the ad now shown at this
        // position.
        convertView.setOnClickListener(view -> onItemClicked(position, c, view));

        return convertView;
    }

    private void onItemClicked(final int position, final Context context, View view) {
        A2zXMLRootAdNode.Ad item = (A2zXMLRootAdNode.Ad) getItem(position);

        // Stays empty for an ad with neither a booth ID nor a URL, and the analytics event is
        // still logged with that empty value.
        String referrer = "";
        if (TextUtils.isEmpty(item.getBoothID())) {
            //not pointing to an exhibitor
            if (!TextUtils.isEmpty(item.getAdURL())) {
                referrer = item.getBannerID();
                String url = item.getAdURL();
                // a bannerID of -1 gets the event placeholders of its url filled in
                if (referrer.equals("-1")) {
                    try {
                        // The app name is URL-encoded because it goes into the URL, while the
                        // event ID is inserted as is. If encoding throws, the URL keeps its
                        // placeholders.
                        String appname = URLEncoder.encode(
                                AppSettingsManager.getInstance().getSetting("AppName"), "utf-8");
                        url = url.replace("{event_id}",
                                AppSettingsManager.getInstance().getSetting("EventId"))
                                .replace("{event_name}", appname);
                    } catch (UnsupportedEncodingException e) {
                        Timber.e(e);
                    }
                }
                Intent i = new Intent(context, OverlayActivity.class);
                i.putExtra("key_fragment_type", 15);
                i.putExtra("config", new WebviewFragment.Config(url, false, false,
                        true));
                context.startActivity(i);
            }
        } else {
            // The booth ID must be an integer string; it is passed as an int extra and logged back
            // in its string form.
            int boothId = Integer.valueOf(item.getBoothID());
            referrer = String.valueOf(boothId);
            Intent exIntent = new Intent(context, ExhibitorProfileActivity.class);
            exIntent.putExtra("boothid", boothId);
            exIntent.putExtra("animate_exit", true);
            context.startActivity(exIntent);
            // The open-enter and open-exit transition is applied only when the context is an AppCompatActivity.
            if (context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).overridePendingTransition(R.anim.activity_open_enter,
                        R.anim.activity_open_exit);
            }
        }
        // The click is logged after navigation starts, with the referrer fixed to BannerAd and the
        // booth or banner ID as the value.
        String currentPage = AnalyticsManager.getInstance(context).getCurrentPage();
        AnalyticsManager.getInstance(context).trackEvent(AnalyticsEvent2.newBuilder()
                .setActivity("SponsorClickThru")
                .setCategory("BannerAd")
                .setCurrentPage(currentPage)
                .setReferrer("BannerAd")
                .setValue(referrer)
                .build());
    }

    static class AdImageHolder {

        ImageView image;

    }

}
