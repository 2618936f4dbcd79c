/*
 * Opens the news filter screen when the filter control is clicked, navigating from the news list
 * along the filter action with an empty argument Bundle and no navigation options.
 */
package app.news.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragment;

public final class OpenFilterClickListener implements View.OnClickListener {
    public final NewsFragment newsFragment;

    public OpenFilterClickListener(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        NavController navController = FragmentKt.findNavController(newsFragment);
        navController.navigate(R.id.action_navigation_news_to_navigation_filter_news, new Bundle(), null);
    }
}
