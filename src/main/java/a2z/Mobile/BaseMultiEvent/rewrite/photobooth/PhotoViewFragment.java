/*
 * Displays one photo from a URL passed through newInstance, using Picasso to fill a zoomable
 * PhotoView. The progress bar is hidden on success or failure alike. onDestroyView cancels the
 * pending load and then releases the ButterKnife bindings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event2410.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * One page of PhotosActivity: loads the photo at its URL into a zoomable PhotoView, with a progress
 * bar until the load ends. The PhotoView is tagged with the URL, which is how PhotosActivity finds
 * the shown photo to share it.
 */
public class PhotoViewFragment extends Fragment {

    private static final String ARG_URL = "url";

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.photo_loading)
    ProgressBar photoLoading;

    private Unbinder unbinder;

    /**
     * The framework recreates fragments through this empty constructor, which is why the URL
     * travels in the arguments bundle.
     */
    public PhotoViewFragment() {
    }

    public static PhotoViewFragment newInstance(String url) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments the URL is null, and both the tag and the load request receive null.
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        photoView.setTag(url);
        photoLoading.setVisibility(View.VISIBLE);
        Picasso.with(getContext())
                .load(url)
                .into(photoView, new Callback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                    }
                });
        return view;
    }

    /**
     * Unbinding sets photoLoading to null, so a callback arriving after the view is gone is
     * ignored.
     */
    private void hideLoading() {
        if (photoLoading != null) {
            photoLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbind because cancelRequest needs photoView, which
        // unbind sets to null.
        Picasso.with(getContext()).cancelRequest(photoView);
        unbinder.unbind();
    }
}
