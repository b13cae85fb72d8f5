/*
 * Binds the page_outside_game_guilds_search_recommend layout, a LinearLayout root holding an
 * ImageView (itemGameImg), a RecyclerView (rvRecommendGuilds) and a GameSearchHistoryView.
 * Inflation and binding form one path: inflate builds the tree and calls bind. bind resolves the
 * three views by id in that order and throws at the first one missing, so every returned binding
 * has all three views set.
 */
package com.daltatix.yhyyb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltatix.yhyyb.R;
import com.daltatix.yhyyb.home.search.GameSearchHistoryView;
import com.lanmelor.ObfuscatedStrings;

public final class PageOutsideGameGuildsSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGameImg;

  @NonNull
  public final RecyclerView rvRecommendGuilds;

  @NonNull
  public final GameSearchHistoryView searchHistoryView;

  private PageOutsideGameGuildsSearchRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemGameImg, @NonNull RecyclerView rvRecommendGuilds,
      @NonNull GameSearchHistoryView searchHistoryView) {
    this.rootView = rootView;
    this.itemGameImg = itemGameImg;
    this.rvRecommendGuilds = rvRecommendGuilds;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOutsideGameGuildsSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; no parent supplies layout params and the caller attaches the root if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOutsideGameGuildsSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root; the separate addView
    // attaches it on request and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.page_outside_game_guilds_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOutsideGameGuildsSearchRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are sequential and short-circuit. Trace: itemGameImg found, rvRecommendGuilds not
    // found, so id is R.id.rvRecommendGuilds at the break and searchHistoryView is skipped.
    missingId: {
      id = R.id.itemGameImg;
      ImageView itemGameImg = rootView.findViewById(id);
      if (itemGameImg == null) {
        break missingId;
      }

      id = R.id.rvRecommendGuilds;
      RecyclerView rvRecommendGuilds = rootView.findViewById(id);
      if (rvRecommendGuilds == null) {
        break missingId;
      }

      id = R.id.searchHistoryView;
      GameSearchHistoryView searchHistoryView = rootView.findViewById(id);
      if (searchHistoryView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new PageOutsideGameGuildsSearchRecommendBinding((LinearLayout) rootView, itemGameImg,
          rvRecommendGuilds, searchHistoryView);
    }
    // Looks up the readable resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decode("").concat(missingId));
  }
}
