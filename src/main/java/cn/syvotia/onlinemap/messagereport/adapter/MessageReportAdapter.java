/*
 * Binds a list of MessageReport items to rows inside a vlayout DelegateAdapter. Each row shows the
 * poster's name, creation date, title and content, plus the reply's author, date and text. The
 * LayoutHelper given to the constructor is returned unchanged to decide how the delegate lays out
 * these rows. A tap on a row passes its position to the listener, if one has been set with
 * setListener.
 */
package cn.syvotia.onlinemap.messagereport.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.ListMessageReportBinding;
import cn.syvotia.onlinemap.messagereport.data.MessageReport;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageReportAdapter extends DelegateAdapter.Adapter<MessageReportAdapter.MessageReportViewHolder> {
    /**
     * The caller's list object is kept as given rather than copied, and getItemCount reads its
     * size on each call.
     */
    private List<MessageReport> list;
    private MessageReportItemListener listener;
    private LayoutHelper helper;

    public MessageReportAdapter(List<MessageReport> list, LayoutHelper helper) {
        this.list = list;
        this.helper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public MessageReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageReportViewHolder(
                ListMessageReportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MessageReportViewHolder holder, int position) {
        MessageReport messageReport = list.get(position);

        // Formats dates as four-digit year, two-digit month and two-digit day, each followed by
        // its Chinese unit character. A new formatter is built for every bound row.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        // Every row gets the same fixed avatar image, whatever the item.
        holder.binding.ivHeader.setImageResource(R.mipmap.head_portrait);
        // Each field is written on both branches, so a recycled row never keeps text left over
        // from the item it showed before.
        if (!TextUtils.isEmpty(messageReport.getCreationName())) {
            holder.binding.tvName.setText(messageReport.getCreationName());
        } else {
            holder.binding.tvName.setText("");
        }

        // The null check comes before toString, so a missing creation time leaves the field blank
        // instead of throwing.
        if (messageReport.getCreationTime() != null && !TextUtils.isEmpty(messageReport.getCreationTime().toString())) {
            holder.binding.tvTime.setText(sdf.format(messageReport.getCreationTime()));
        } else {
            holder.binding.tvTime.setText("");
        }

        if (messageReport.getReplyDate() != null && !TextUtils.isEmpty(messageReport.getReplyDate().toString())) {
            holder.binding.tvReportTime.setText(sdf.format(messageReport.getReplyDate()));
        } else {
            holder.binding.tvReportTime.setText("");
        }

        if (!TextUtils.isEmpty(messageReport.getResponder())) {
            holder.binding.tvReportName.setText(messageReport.getResponder());
        } else {
            holder.binding.tvReportName.setText("");
        }

        if (!TextUtils.isEmpty(messageReport.getReplyText())) {
            holder.binding.tvReportContent.setText(messageReport.getReplyText());
        } else {
            holder.binding.tvReportContent.setText("");
        }

        if (!TextUtils.isEmpty(messageReport.getCreationTitle())) {
            holder.binding.tvTitle.setText(messageReport.getCreationTitle());
        } else {
            holder.binding.tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(messageReport.getCreationContent())) {
            holder.binding.tvContent.setText(messageReport.getCreationContent());
        } else {
            holder.binding.tvContent.setText("");
        }

        // The click lambda captures the position at bind time. The listener is checked only when
        // the row is clicked, so setListener may be called after rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMessageReportClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MessageReportViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
         */
        private ListMessageReportBinding binding;
        public MessageReportViewHolder(ListMessageReportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setListener(MessageReportItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for row taps. It receives the adapter position, which indexes the same list the
     * adapter was built with.
     */
    public interface MessageReportItemListener {
        void onMessageReportClick(int position);
    }
}
