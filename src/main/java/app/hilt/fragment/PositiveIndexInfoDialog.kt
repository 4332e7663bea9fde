/*
 * Shows a list of every positive EmojiType, each with its image and localized name, plus a close
 * button that calls dismiss. The binding is assigned in onCreateView, which must run before
 * onViewCreated reads it to wire the button and attach the adapter. The list never changes after
 * display: the adapter filters EmojiType.getOrderedList once when it is created and serves rows
 * from that fixed list.
 */
package app.hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.autoClearedValue
import app.extensions.layoutInflater
import app.extensions.setThrottledClickListener
import co.meldelia.mojitto.common.model.EmojiSize
import co.meldelia.mojitto.common.model.EmojiType
import app.ui.binding.DialogPositiveIndexInfoBinding
import app.ui.binding.EmojiImageItemBinding

/**
 * Dialog that lists the positive emoji types.
 */
class PositiveIndexInfoDialog : BaseHiltFragment() {

  private var binding: DialogPositiveIndexInfoBinding by autoClearedValue()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogPositiveIndexInfoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.closeButton.setThrottledClickListener { dismiss() }

    val adapter = EmojiTypeAdapter()
    adapter.notifyDataSetChanged()
    binding.positiveEmojiList.adapter = adapter
  }

  /**
   * A plain RecyclerView.Adapter without diffing; its contents come from the enum, not from
   * submitted data.
   */
  private inner class EmojiTypeAdapter : RecyclerView.Adapter<EmojiTypeViewHolder>() {

    /**
     * Keeps the order of EmojiType.getOrderedList(); the list is fixed when the adapter is created, so
     * the item count never changes.
     */
    private val emojiTypes = EmojiType.getOrderedList().filter { it.isPositive }

    override fun onBindViewHolder(holder: EmojiTypeViewHolder, position: Int) {
      holder.bindEmojiType(emojiTypes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiTypeViewHolder {
      return EmojiTypeViewHolder(
        EmojiImageItemBinding.inflate(
          parent.layoutInflater,
          parent,
          false
        )
      )
    }

    override fun getItemCount(): Int = emojiTypes.size
  }

  private inner class EmojiTypeViewHolder(val itemBinding: EmojiImageItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bindEmojiType(emojiType: EmojiType) {
      itemBinding.bindViews(emojiType)
    }

    /**
     * Written as an extension on the item binding so that emojiImage, emojiName and root can be
     * referenced directly.
     */
    private fun EmojiImageItemBinding.bindViews(emojiType: EmojiType) {
      // The image is taken from the type's own getImageResource at MIDDLE size.
      emojiImage.setImageResource(emojiType.getImageResource(EmojiSize.MIDDLE))
      emojiName.text = root.context.getString(emojiType.nameRes)
    }
  }

  companion object {
    /**
     * Takes no arguments, so the dialog needs no bundle to rebuild itself.
     */
    fun newInstance(): PositiveIndexInfoDialog = PositiveIndexInfoDialog()
  }
}
