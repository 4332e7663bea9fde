/*
 * Binds the component_report_positive_index layout, rooted in a RoundedConstraintLayout, to
 * fourteen typed child references. These are six TextViews, two RecyclerViews each paired with a
 * NestedScrollableHost, a ConstraintLayout Group, an ImageView and two plain Views. inflate
 * creates the tree and passes its root to bind. bind resolves the children one id at a time and
 * either builds the binding or throws naming the first id not found. The constructor only stores
 * what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.NestedScrollableHost;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportPositiveIndexBinding implements ViewBinding {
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

  /**
   * The host and detailEmojiList are found independently by id; bind does not check that the list
   * actually sits inside this host.
   */
  @NonNull
  public final NestedScrollableHost detailEmojiListContainer;

  @NonNull
  public final View detailViewDivider;

  @NonNull
  public final TextView detailViewMore;

  /**
   * As a ConstraintLayout Group, this applies one visibility change to all the views it
   * references.
   */
  @NonNull
  public final Group emotionDetailViewGroup;

  @NonNull
  public final TextView emptyText;

  /**
   * Declared as plain View, so any view class under this id is accepted, and only View methods are
   * available through the field without a cast.
   */
  @NonNull
  public final View hiderForVerticalBarList;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final RecyclerView verticalBarList;

  @NonNull
  public final NestedScrollableHost verticalBarListContainer;

  /**
   * Six parameters are TextViews and two are Views, so swapping two of them compiles and silently
   * misassigns fields; bind passes them in the declared order.
   */
  public ReportPositiveIndexBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull TextView averageDailyEmotionCount, @NonNull TextView dailyEmotionTitle,
      @NonNull TextView detailCountText, @NonNull TextView detailDayText,
      @NonNull RecyclerView detailEmojiList, @NonNull NestedScrollableHost detailEmojiListContainer,
      @NonNull View detailViewDivider, @NonNull TextView detailViewMore,
      @NonNull Group emotionDetailViewGroup, @NonNull TextView emptyText,
      @NonNull View hiderForVerticalBarList, @NonNull ImageView infoButton,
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
    this.emptyText = emptyText;
    this.hiderForVerticalBarList = hiderForVerticalBarList;
    this.infoButton = infoButton;
    this.verticalBarList = verticalBarList;
    this.verticalBarListContainer = verticalBarListContainer;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPositiveIndexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached, so the inflated root is
    // what gets returned and bound.
    View root = inflater.inflate(R.layout.component_report_positive_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPositiveIndexBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks to the throw with id still set; for example, if the first eight views
    // resolve and emotion_detail_view_group does not, the error names emotion_detail_view_group
    // and the remaining five are never looked up.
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
      // The generic lookup casts to this local's type, so a view of another class under this id
      // throws ClassCastException rather than the missing-view exception.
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
      Group emotionDetailViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emotionDetailViewGroup == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.hider_for_vertical_bar_list;
      View hiderForVerticalBarList = ViewBindings.findChildViewById(rootView, id);
      if (hiderForVerticalBarList == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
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

      // Succeeds only if the view passed to bind is a RoundedConstraintLayout; otherwise the cast
      // throws after every lookup has already passed.
      return new ReportPositiveIndexBinding((RoundedConstraintLayout) rootView,
          averageDailyEmotionCount, dailyEmotionTitle, detailCountText, detailDayText,
          detailEmojiList, detailEmojiListContainer, detailViewDivider, detailViewMore,
          emotionDetailViewGroup, emptyText, hiderForVerticalBarList, infoButton, verticalBarList,
          verticalBarListContainer);
    }
    // getResourceName gives the readable package:type/name form of the failing id; an id unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
