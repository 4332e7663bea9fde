/*
 * A RecyclerView that shows a long string split into chunks of lines, one TextView row per chunk.
 * setText rebuilds the shared chunks list and attaches a fresh ChunkAdapter, which reads that list
 * on every bind.
 */
package co.meldelia.mojitto.ui.devSetting

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogger

class LongTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val chunks = mutableListOf<String>()

    inner class ChunkAdapter : Adapter<ChunkHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChunkHolder {
            return ChunkHolder(TextView(parent.context))
        }

        override fun onBindViewHolder(holder: ChunkHolder, position: Int) {
            holder.textView.text = chunks[position]
        }

        override fun getItemCount(): Int = chunks.size
    }

    class ChunkHolder(val textView: TextView) : ViewHolder(textView)

    fun setText(text: String) {
        AppLogger.logDebug("[LongTextView]", "setTextStart!")
        chunks.clear()

        // Groups the lines into chunks so that each row holds only a part of the text
        val strBuild = StringBuilder()
        val lines = text.lines()
        lines.forEachIndexed { index, value ->
            if (index % 10 == 0 || index == lines.lastIndex) {
                strBuild.append(value)
                chunks.add(strBuild.toString())
                strBuild.clear()
            } else {
                strBuild.append(value + "\n")
            }
        }

        val adapter = ChunkAdapter()
        adapter.notifyDataSetChanged()
        setAdapter(adapter)
        AppLogger.logDebug("[LongTextView]", "setTextDone!")
    }
}
