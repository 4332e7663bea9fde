/*
 * Runs the Play in-app review in two asynchronous steps. requestReviewFlow obtains a ReviewInfo
 * from a new ReviewManager and hands it to launchReviewFlow, which starts the flow on the given
 * activity. Failures in either step are reported through AppLogger as IN_APP_REVIEW warnings.
 * Every branch of both methods ends by calling actionAfter, so the caller continues whatever the
 * outcome.
 */
package app.logging

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import alerts.NamedType

object ReviewHelper {
    fun launchReviewFlow(
        manager: ReviewManager,
        reviewInfo: ReviewInfo?,
        activity: Activity,
        actionAfter: () -> Unit
    ) {
        // The activity is checked again here because this runs from the request's success
        // listener, by which time the activity may have gone away. A null ReviewInfo also skips
        // straight to actionAfter.
        if (reviewInfo == null || ContextHelper.isActivityGone(activity)) {
            actionAfter()
        } else {
            manager.launchReviewFlow(activity, reviewInfo)
                .addOnSuccessListener {
                    actionAfter()
                }
                .addOnFailureListener { error ->
                    AppLogger.reportWarning(NamedType.WarningType.IN_APP_REVIEW, "launchReviewFlow", error)
                    actionAfter()
                }
        }
    }

    fun requestReviewFlow(activity: Activity, actionAfter: () -> Unit = {}) {
        if (ContextHelper.isActivityGone(activity)) {
            actionAfter()
        } else {
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow()
                .addOnSuccessListener { reviewInfo ->
                    launchReviewFlow(manager, reviewInfo, activity, actionAfter)
                }
                .addOnFailureListener { error ->
                    AppLogger.reportWarning(
                        NamedType.WarningType.IN_APP_REVIEW,
                        "requestReviewFlowError",
                        error
                    )
                    actionAfter()
                }
        }
    }
}
