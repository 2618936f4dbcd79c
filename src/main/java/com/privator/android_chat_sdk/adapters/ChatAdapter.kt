package com.privator.android_chat_sdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privator.android_chat_sdk.datasource.ChannelMessageLoader
import com.privator.android_chat_sdk.networking.NetworkState
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.android_chat_sdk.ui.ContainerViewHolder
import com.privator.android_chat_sdk.ui.MessageHolder
import com.privator.android_chat_sdk.ui.TextMessageHolder
import com.privator.android_chat_sdk.ui.TimestampHolder
import com.privator.android_chat_sdk.utils.oString
import com.privator.sdk_design.R
import com.privator.sdk_design.chat.layout.PrivatorChatTextMessageLayout
import com.privator.sdk_design.extensions.dp2px

/**
 * @hide
 */
internal class ChatAdapter(private val loggedUserAlias: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // view type constants
        const val TEXT_TYPE_MINE = 1
        const val TEXT_TYPE_OTHER = 2
        const val TIMESTAMP_TYPE = 0
        const val NETWORK_LOAD_TYPE = 3
        const val EMPTY_LOAD_TYPE = 4
    }

    lateinit var dataSource: ChannelMessageLoader

    val TAG = "PRIVATOR CHAT ADAPTER"

    private var recyclerView: RecyclerView? = null

    private var smallPadding = 0
    private var bigPadding = 0

    // last consumed message id
    private var lastConsumptionIndex: Long? = null

    // latest network state
    private var networkState: NetworkState? = NetworkState.success()

    private var hasLoaded = false

    /**
     * Helper function to know if an extra "fake" item has been added to the list
     * For example the loading item.
     *
     * @return True if there is an extra row.
     */
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState == NetworkState.loadingBefore()
    }

    /**
     * @param position the position
     * @return the message if it exists
     */
    fun getItemForPosition(position: Int): ChatMessage? {
        // Out-of-range positions, including negatives, give null rather than throwing.
        return if (position > -1 && position < dataSource.messages.size)
            dataSource.messages[position]
        else
            null
    }

    /**
     * @return the message type used to render an attachment with the given extension
     */
    private fun getMessageType(ext: String): String {
        return when (ext) {
            "jpg", "png" -> IMAGE_MESSAGES_KEY
            else -> TEXT_MESSAGES_KEY
        }
    }

    private var beforeLoaderItem: ChatMessage? = null
    private var emptyloaderItem: ChatMessage? = null

    init {
        // Ids come from getItemId, so two messages sharing an index or a timestamp would share an
        // id.
        setHasStableIds(true)
    }

    /**
     * Bind a new datasource to the chat. This operation will startLoading the state of the dataSource
     * starting from the last consumed entry.
     *
     * @param dataSource the datasource for the communication
     */
    fun bind(dataSource: ChannelMessageLoader) {
        this.dataSource = dataSource
        // Binding appends a loader placeholder at once, so the list is never bare while the first
        // page loads.
        updateNetworkState(NetworkState.loadingBefore())
    }

    /**
     * Dispose the adapter. This call will dispose the adapter cleaning the context variables.
     */
    fun dispose() {
        recyclerView = null
    }

    /**
     * dataSource is lateinit, so this throws UninitializedPropertyAccessException if called before
     * bind.
     */
    override fun getItemCount(): Int {
        return dataSource.messages.size
    }

    override fun getItemId(position: Int): Long {

        // The last position always gets id -1. Other rows use messageIndex, or the timestamp when
        // messageIndex is -1.
        if (position < itemCount - 1) {
            getItemForPosition(position)?.let { message ->
                return if (message.messageIndex != -1L) message.messageIndex
                else message.getTimestampOrInsertionTimestamp()
            } ?: run {
                return -1
            }
        } else
            return -1
    }

    override fun getItemViewType(position: Int): Int {

        // is it an extra item e.g. loader ?
        if (hasExtraRow() && position == itemCount - 1)
            return NETWORK_LOAD_TYPE

        // A position outside the message list falls back to the own-message layout instead of
        // failing.
        val message = getItemForPosition(position) ?: return TEXT_TYPE_MINE

        return when (message.type) {
            BEFORE_MESSAGES_LOADER_KEY -> NETWORK_LOAD_TYPE
            EMPTY_LOADER_MESSAGE_KEY -> EMPTY_LOAD_TYPE
            TIMESTAMP_MESSAGES_KEY -> TIMESTAMP_TYPE
            else -> {
                val viewType = if (message.author == loggedUserAlias) TEXT_TYPE_MINE else TEXT_TYPE_OTHER
                // attachments of any type use the text layouts
                message.getAttributesAsJSONObject().oString("extension")?.let { getMessageType(it) }
                viewType
            }
        }
    }

    /**
     * A list whose items all fail isChatValidMessage also counts as empty, not just a list with no
     * items.
     */
    fun isEmpty() = if (itemCount == 0) true else dataSource.messages.isEmpty() || dataSource.messages.all { !it.isChatValidMessage() }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Paddings are recomputed on each attach, converting 16dp and 4dp to pixels for the
        // current display.
        bigPadding = recyclerView.context.dp2px(16f)
        smallPadding = recyclerView.context.dp2px(4f)
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is TextMessageHolder -> {
                holder.bindMessage(getItemForPosition(position))
            }
            is ContainerViewHolder -> {
                // loader rows have nothing to bind
            }
            is TimestampHolder -> {
                holder.bindTimestamp(getItemForPosition(position))
            }
        }
    }

    /**
     * Creates the view holder for the given view type
     *
     * @param parent   the parent view
     * @param viewType the view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TIMESTAMP_TYPE -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.privator_chat_timestamp_message_item, parent, false)
            TimestampHolder(view)
        }
        TEXT_TYPE_MINE -> {
            val layout = PrivatorChatTextMessageLayout(ContextThemeWrapper(parent.context, R.style.PrivatorSDKDesign_ChatMessage_LoggedUser))
            TextMessageHolder(layout)
        }
        TEXT_TYPE_OTHER -> {
            val layout = PrivatorChatTextMessageLayout(ContextThemeWrapper(parent.context, R.style.PrivatorSDKDesign_ChatMessage_OtherUser))
            TextMessageHolder(layout)
        }
        NETWORK_LOAD_TYPE -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.privator_widget_chat_network_state_item, parent, false)
            ContainerViewHolder(view)
        }
        EMPTY_LOAD_TYPE -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.privator_widget_chat_empty_state_item, parent, false)
            ContainerViewHolder(view)
        }
        else -> throw IllegalArgumentException("unknown view type $viewType")
    }

    /**
     * update consumption data depending on the last received consuption event
     *
     * @param lastConsumedMessageIndex the index
     */
    public fun updateLastConsumptionTimestamp(lastConsumedMessageIndex: Long?) {

        // Null is treated as "nothing consumed yet"; index 0 is the first message and is recorded.
        if (lastConsumedMessageIndex == null)
            return

        lastConsumptionIndex = lastConsumedMessageIndex
        // pass the consumption index to the holder
        MessageHolder.lastReadIndex = lastConsumedMessageIndex

        // notify the dataset change to force rebinding
        if (recyclerView != null) {
            // Only rebinds while attached; detached, the new index still reaches MessageHolder and
            // takes effect on the next bind.
            notifyDataSetChanged()
        }
    }

    /**
     * Update the internal network state
     *
     * @param networkState the new state
     */
    fun updateNetworkState(networkState: NetworkState?) {
        // At most one placeholder exists at a time, so repeated loadingBefore calls do nothing
        // until a success clears it.
        if (networkState == NetworkState.loadingBefore()) {
            if (emptyloaderItem != null || beforeLoaderItem != null)
                return
            // The empty-state placeholder is used only before the first success; once hasLoaded is
            // set, even an empty list gets the before-loader instead.
            if (dataSource.messages.isNullOrEmpty() && !hasLoaded) {
                emptyloaderItem = ChatMessage().apply { type = EMPTY_LOADER_MESSAGE_KEY }
                dataSource.messages.add(emptyloaderItem!!)
                notifyDataSetChanged()
            } else {
                beforeLoaderItem = ChatMessage().apply { type = BEFORE_MESSAGES_LOADER_KEY }
                dataSource.messages.add(beforeLoaderItem!!)
                notifyDataSetChanged()
                // Stops any fling first, then jumps to the last position, which is the loader just
                // appended.
                recyclerView?.stopScroll()
                (this.recyclerView?.layoutManager as LinearLayoutManager).scrollToPosition(itemCount - 1)
            }
        } else if (networkState == NetworkState.success()) {

            // Never reset, so after the first success the adapter never shows the empty-state
            // placeholder again.
            hasLoaded = true
            // Walks from the end, so only the last-appended placeholder of either kind is removed;
            // the break means one removal per success. The neighbour above is rebound so it can
            // redraw without the loader.
            for (i in itemCount - 1 downTo 0) {
                if (dataSource.messages[i].type == BEFORE_MESSAGES_LOADER_KEY || dataSource.messages[i].type == EMPTY_LOADER_MESSAGE_KEY) {
                    dataSource.messages.removeAt(i)
                    notifyItemRemoved(i)
                    if (itemCount > 0)
                        notifyItemChanged(i - 1)
                    break
                }
            }
            emptyloaderItem = null
            beforeLoaderItem = null
        }
    }
}
