/*
 * Binds the component_report_daily_emotion layout, whose RoundedConstraintLayout root holds twelve
 * child views: TextViews, two RecyclerViews each with a NestedScrollableHost field, two plain
 * Views and a ConstraintLayout Group. inflate builds the tree and passes it to bind, which looks
 * up the twelve ids in field order. The binding is constructed only when every lookup succeeds;
 * the first id not found stops the search, and its resource name is put into a
 * NullPointerException. Each field is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.NestedScrollableHost;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class ReportDailyEmotionBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final TextView averageDailyEmotionCount;

  @NonNull
  public final TextView dailyEmotionTitle;

  @NonNull
  public final TextView detailCountText;

  @NonNull
  public final TextView detailDayText;

  @NonNull
  public final RecyclerView detailEmojiList;

  @NonNull
  public final NestedScrollableHost detailEmojiListContainer;

  /**
   * Held as a plain View, so bind accepts any view type under detail_view_divider and callers get
   * only View methods.
   */
  @NonNull
  public final View detailViewDivider;

  @NonNull
  public final TextView detailViewMore;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group emotionDetailViewGroup;

  /**
   * Also typed as plain View, so any view under hider_for_vertical_bar_list satisfies bind.
   */
  @NonNull
  public final View hiderForVerticalBarList;

  @NonNull
  public final RecyclerView verticalBarList;

  @NonNull
  public final NestedScrollableHost verticalBarListContainer;

  public ReportDailyEmotionBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull TextView averageDailyEmotionCount, @NonNull TextView dailyEmotionTitle,
      @NonNull TextView detailCountText, @NonNull TextView detailDayText,
      @NonNull RecyclerView detailEmojiList, @NonNull NestedScrollableHost detailEmojiListContainer,
      @NonNull View detailViewDivider, @NonNull TextView detailViewMore,
      @NonNull Group emotionDetailViewGroup, @NonNull View hiderForVerticalBarList,
      @NonNull RecyclerView verticalBarList,
      @NonNull NestedScrollableHost verticalBarListContainer) {
    this.rootView = rootView;
    this.averageDailyEmotionCount = averageDailyEmotionCount;
    this.dailyEmotionTitle = dailyEmotionTitle;
    this.detailCountText = detailCountText;
    this.detailDayText = detailDayText;
    this.detailEmojiList = detailEmojiList;
    this.detailEmojiListContainer = detailEmojiListContainer;
    this.detailViewDivider = detailViewDivider;
    this.detailViewMore = detailViewMore;
    this.emotionDetailViewGroup = emotionDetailViewGroup;
    this.hiderForVerticalBarList = hiderForVerticalBarList;
    this.verticalBarList = verticalBarList;
    this.verticalBarListContainer = verticalBarListContainer;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDailyEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.component_report_daily_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDailyEmotionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks out here with id still naming that lookup. For example, if the first
    // four TextViews and detail_emoji_list are found but detail_emoji_list_container is not, id is
    // R.id.detail_emoji_list_container, and the seven later ids are never looked up.
    missingId: {
      id = R.id.average_daily_emotion_count;
      TextView averageDailyEmotionCount = ViewBindings.findChildViewById(rootView, id);
      if (averageDailyEmotionCount == null) {
        break missingId;
      }

      id = R.id.daily_emotion_title;
      TextView dailyEmotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyEmotionTitle == null) {
        break missingId;
      }

      id = R.id.detail_count_text;
      TextView detailCountText = ViewBindings.findChildViewById(rootView, id);
      if (detailCountText == null) {
        break missingId;
      }

      id = R.id.detail_day_text;
      TextView detailDayText = ViewBindings.findChildViewById(rootView, id);
      if (detailDayText == null) {
        break missingId;
      }

      id = R.id.detail_emoji_list;
      RecyclerView detailEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (detailEmojiList == null) {
        break missingId;
      }

      id = R.id.detail_emoji_list_container;
      // The cast to NestedScrollableHost means a view of another type under this id throws
      // ClassCastException rather than reaching the missing-view error.
      NestedScrollableHost detailEmojiListContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailEmojiListContainer == null) {
        break missingId;
      }

      id = R.id.detail_view_divider;
      View detailViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailViewDivider == null) {
        break missingId;
      }

      id = R.id.detail_view_more;
      TextView detailViewMore = ViewBindings.findChildViewById(rootView, id);
      if (detailViewMore == null) {
        break missingId;
      }

      id = R.id.emotion_detail_view_group;
      // The Group is looked up like any other child, so it too must carry this id for bind to
      // succeed.
      Group emotionDetailViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emotionDetailViewGroup == null) {
        break missingId;
      }

      id = R.id.hider_for_vertical_bar_list;
      View hiderForVerticalBarList = ViewBindings.findChildViewById(rootView, id);
      if (hiderForVerticalBarList == null) {
        break missingId;
      }

      id = R.id.vertical_bar_list;
      RecyclerView verticalBarList = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarList == null) {
        break missingId;
      }

      id = R.id.vertical_bar_list_container;
      NestedScrollableHost verticalBarListContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarListContainer == null) {
        break missingId;
      }

      // The root is cast to RoundedConstraintLayout only after all twelve children are found.
      return new ReportDailyEmotionBinding((RoundedConstraintLayout) rootView,
          averageDailyEmotionCount, dailyEmotionTitle, detailCountText, detailDayText,
          detailEmojiList, detailEmojiListContainer, detailViewDivider, detailViewMore,
          emotionDetailViewGroup, hiderForVerticalBarList, verticalBarList,
          verticalBarListContainer);
    }
    // Resolves the failing id to its package:type/entry name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
