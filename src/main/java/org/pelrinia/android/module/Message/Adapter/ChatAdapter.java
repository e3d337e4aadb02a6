/*
 * Backs a list view of chat messages with a recycled-row holder: each row is inflated from the
 * layout id given at construction, its holder is stored as the view tag, and later calls reuse
 * both. Drawing is left to each message, which receives the holder and fills whichever panels it
 * needs. Taps on the other party's avatar are reported by row position to a registered detail
 * listener.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Message.Model.Message;
import org.melrodor.mvp.imageloader.ImageLoader;

public class ChatAdapter extends ArrayAdapter<Message> {
    private final String TAG = ChatAdapter.class.getSimpleName();

    /**
     * Avatar sources for the other party and the viewing user; they are loaded when a row is first
     * inflated, not on every bind.
     */
    private String face, selfFace;
    private String name;
    private Context context;

    private int resourceId;
    /**
     * Shared across calls: each getView call overwrites these with the row it is building, so they
     * hold only the most recently bound row.
     */
    private ViewHolder viewHolder;
    private View view;

    public class ViewHolder {
        public CircleImageView leftFace;
        public TextView sender;
        public RelativeLayout leftMessage;
        public RelativeLayout leftPanel;
        public TextView systemMessage;

        public RelativeLayout rightPanel;
        public TextView rightDesc;
        public CircleImageView rightFace;
        public RelativeLayout rightMessage;

        public ImageView error;
        public ProgressBar sending;
        /**
         * Row currently shown by this holder, refreshed on each bind so the avatar click reports
         * the current item.
         */
        public int position;
    }

    public ChatAdapter(Context context, int textViewResourceId, List<Message> objects, String name, String face, String selfFace) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
        this.face = face;
        this.selfFace = selfFace;
        this.name = name;
        this.context = context;
    }

    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {

            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            final ViewHolder holder = viewHolder;
            ImageLoader.getSingleton().displayChatImage(face, context, viewHolder.leftFace);
            ImageLoader.getSingleton().displayChatImage(selfFace, context, viewHolder.rightFace);
            view.setTag(viewHolder);
            // Attached only at inflation; it reports the position the row was last bound to.
            // mOnItemDetaliListener must be set before any tap.
            viewHolder.leftFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemDetaliListener.ondetaliClick(holder.position);
                }
            });



        }
        // The guard skips message binding for a position at or past the current count, returning
        // the row without redrawing it.
        viewHolder.position = position;
        if (position < getCount()) {
            Message message = getItem(position);
            message.showMessage(viewHolder, getContext());
        }
        return view;
    }



    public interface onDetaliListener{
        void ondetaliClick(int position);
    }
    private onDetaliListener mOnItemDetaliListener;

    public void setOnItemDetaliClickListener(onDetaliListener onDetaliListener) {
        this.mOnItemDetaliListener = onDetaliListener;
    }
}
