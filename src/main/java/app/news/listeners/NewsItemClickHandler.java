/*
 * Handles a tap on a news item as a one-argument Kotlin function. It wraps the tapped CDSNew in a
 * Bundle under the key news, navigates from the news list to the news detail destination, and
 * returns Unit.
 */
package app.news.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import common.util.text.helper.TextHelper;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragment;
import it.torralin.hb3.evmera.views.trading.CDSNew;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewsItemClickHandler extends Lambda<Unit> implements Function1<CDSNew, Unit> {
    public final NewsFragment newsFragment;

    public NewsItemClickHandler(NewsFragment newsFragment) {
        super(1);
        this.newsFragment = newsFragment;
    }

    @Override
    public Unit invoke(CDSNew cdsNew) {
        CDSNew it = cdsNew;
        Intrinsics.checkNotNullParameter(it, "it");
        NavController navController = FragmentKt.findNavController(newsFragment);

        Intrinsics.checkNotNullParameter(it, "item");
        Intrinsics.checkNotNullParameter(it, "item");

        Bundle bundle = new Bundle();
        // The check runs on the CDSNew class, not on the item, so every tap takes the same branch,
        // and Parcelable wins when both interfaces apply.
        if (Parcelable.class.isAssignableFrom(CDSNew.class)) {
            bundle.putParcelable("news", it);
        } else if (Serializable.class.isAssignableFrom(CDSNew.class)) {
            bundle.putSerializable("news", (Serializable) (Object) it);
        } else {
            // If CDSNew implements neither interface, the item can't go into a Bundle, so the tap
            // throws UnsupportedOperationException and no navigation happens.
            throw new UnsupportedOperationException(TextHelper.appendClassName(CDSNew.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        navController.navigate(R.id.action_navigation_news_to_navigation_news_detail, bundle, null);
        return Unit.INSTANCE;
    }
}
