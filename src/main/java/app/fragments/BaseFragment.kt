/*
 * Writes one debug log line per lifecycle callback when the debug lifecycle flag is on, tagged
 * with the fragment's own toString so that separate instances can be told apart. Each override
 * calls the superclass first and logs afterwards, except onCreateView, which logs first and then
 * returns whatever view the superclass builds. Subclasses can also use the two injected settings
 * objects. onViewCreated fires the onFragmentReady hook, which gives subclasses a point that runs
 * once the view exists.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.logging.AppLogger
import app.prefs2.DebugPrefs
import app.prefs2.UserSettings
import javax.inject.Inject

abstract class BaseFragment : HiltPlainFragment() {

    /**
     * This class never reads it; subclasses reach it through this public field.
     */
    @Inject
    lateinit var prefs: UserSettings

    @Inject
    lateinit var debugPrefs: DebugPrefs

    /**
     * Empty by default. It is called from onViewCreated after super.onViewCreated returns, so
     * overrides can use the view. In BaseViewModelFragment it runs before bindViews and initData.
     */
    open fun onFragmentReady() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // debugPrefs is lateinit, so any callback that reads it before the field is assigned
        // throws UninitializedPropertyAccessException.
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onAttach ###############")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onCreate ###############")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unlike the other callbacks, this one logs before calling super, because the method's
        // last step returns the superclass's view.
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onCreateView ###############")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onDestroy ###############")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onDestroyView ###############")
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onDetach ###############")
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onInflate ###############")
        }
    }

    override fun onPause() {
        super.onPause()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onPause ###############")
        }
    }

    override fun onResume() {
        super.onResume()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onResume ###############")
        }
    }

    override fun onStart() {
        super.onStart()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onStart ###############")
        }
    }

    override fun onStop() {
        super.onStop()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onStop ###############")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hook runs before the log line, so with logging on, an override's own output appears
        // ahead of the onViewCreated marker.
        onFragmentReady()
        if (debugPrefs.logLifecycleOn) {
            AppLogger.logDebug("[$this]", "############### onViewCreated ###############")
        }
    }
}
