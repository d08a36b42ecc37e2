/*
 * Shows a banner whose drawable resource id comes from the argument "news_id"; 0 or a missing key
 * keeps the layout's default image.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import rs.brarilor.R;

public class NewsFragment extends Fragment {

    public NewsFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_news, container, false);

        final ImageView newsImageView = (ImageView) view.findViewById(R.id.news_image);

        // Arguments must be set, or this call throws a NullPointerException.
        final int bannerId = getArguments().getInt("news_id", 0);

        if (bannerId != 0)
            newsImageView.setImageResource(bannerId);

        return view;
    }
}
