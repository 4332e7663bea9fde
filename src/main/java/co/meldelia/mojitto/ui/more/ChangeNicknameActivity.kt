/*
 * Lets the user edit the stored nickname. The input is prefilled with the current value, and a
 * text watcher toggles the highlight bar and the done button as the text changes. Saving writes
 * the text to prefs, returns RESULT_OK and finishes. The done button and the keyboard's Done
 * action both reach saveNickname, the latter only while the button is enabled, so blank text is
 * saved by neither. The keyboard is hidden on pause.
 */
package co.meldelia.mojitto.ui.more

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.BufferType
import app.extensions.hideKeyboard
import app.extensions.setThrottledClickListener
import app.fragments.BaseActivity
import app.fragments.BaseActivity.TransitionType
import app.ui.binding.ChangeNicknameBinding
import app.extension.orZero

class ChangeNicknameActivity : BaseActivity() {

    private lateinit var binding: ChangeNicknameBinding
    /**
     * Read once, on first use, from prefs.nickname.
     */
    private val currentNickname: String by lazy { prefs.nickname }

    override val transition: TransitionType
        get() = TransitionType.HORIZON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeNicknameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setThrottledClickListener { finish() }
        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as an empty string, so the blank checks below still
                // apply.
                val value: String = s?.toString() ?: ""
                binding.nicknameInputHighlightBar.setVisibility(if (!value.isBlank()) View.VISIBLE else View.GONE)
                // Enabled only when the text has a non-whitespace character: "   " keeps it
                // disabled, while " a" enables it.
                binding.nicknameDoneButton.setEnabled(!value.isBlank() && value.length.orZero() > 0)
            }
        })
        // Set after the watcher is registered, so the watcher runs for the prefilled text and sets
        // the initial bar and button state.
        binding.nicknameInput.setText(currentNickname, BufferType.EDITABLE)
        binding.nicknameInput.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.nicknameDoneButton.isEnabled()) {
                    saveNickname()
                    return@setOnEditorActionListener true
                }
            }
            // Returning false for other actions, or while the button is disabled, leaves the event
            // to the default editor handling.
            false
        }
        binding.nicknameDoneButton.setThrottledClickListener { saveNickname() }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground, including after
        // saveNickname finishes it.
        binding.root.hideKeyboard()
    }

    private fun saveNickname() {
        // Stores the text exactly as typed, including any leading or trailing spaces.
        prefs.nickname = binding.nicknameInput.text.toString()
        setResult(RESULT_OK)
        finish()
    }
}
