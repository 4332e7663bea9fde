/*
 * Shows a dialog with a time picker that starts at a fixed time and lets the user save or close.
 * The picker's clock format follows the device setting, and its hour and minute start from
 * HourMinute.parse("2200"). The time saved earlier is not read back. Save passes the chosen hour
 * and minute to the activity-scoped MoreViewModel and then dismisses.
 */
package app.dialog

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.extensions.autoClearedValue
import app.extensions.setThrottledClickListener
import app.fragments.BaseDialogFragment
import app.ui.binding.SelectTimeDialogBinding
import co.meldelia.mojitto.common.model.HourMinute
import co.meldelia.mojitto.ui.more.MoreViewModel

/**
 * 시간 선택 다이얼로그
 */
class TimePickerDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated can use it because that callback runs afterward.
     */
    private var binding: SelectTimeDialogBinding by autoClearedValue()
    /**
     * Scoped to the activity, so whatever setAlarmTime stores outlives this dialog.
     */
    private val viewModel: MoreViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SelectTimeDialogBinding.inflate(inflater, container, false)

        binding.closeButton.setThrottledClickListener {
            // 닫기 버튼 클릭시
            dismiss()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.picker.setIs24HourView(DateFormat.is24HourFormat(binding.picker.context))
        HourMinute.parse("2200").also {
            binding.picker.hour = it.hour
            binding.picker.minute = it.minute
        }

        // The picker is read when the click happens, not when the listener is attached, so the
        // latest selection is saved.
        binding.saveButton.setThrottledClickListener {
            // 저장 버튼 클릭시 선택한 시간 저장
            viewModel.setAlarmTime(
                HourMinute(
                    hour = binding.picker.hour,
                    minute = binding.picker.minute,
                )
            )
            // Runs only after setAlarmTime returns.
            dismiss()
        }
    }

    companion object
}
