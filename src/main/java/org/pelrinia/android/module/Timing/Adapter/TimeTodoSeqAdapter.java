package org.pelrinia.android.module.Timing.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;

public class TimeTodoSeqAdapter extends RecyclerView.Adapter<TimeTodoSeqAdapter.ViewHolder> {
    itemRemoveClickListener itemRemoveClickListener;
    private Context context;
    OnStartDragListener onStartDragListener;

    public interface itemRemoveClickListener{
         void onClick(int pos);
    }

    /**
     * 拖拽监听
     */
    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
    private List<TimeTodoList> data;

    public TimeTodoSeqAdapter(Activity activity, List<TimeTodoList> data) {
        this.context = activity;
        this.data = data;
    }

    @Override
    public TimeTodoSeqAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_todo_seq, parent, false));
        return holder;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout itemRemoveFl;
        TextView itemTodoNameTv;
        RelativeLayout itemSeqLay;
        RelativeLayout itemRemoveLay;
        ViewHolder(View itemView) {
            super(itemView);
            itemRemoveFl = itemView.findViewById(R.id.item_remove_fl);
            itemTodoNameTv = itemView.findViewById(R.id.item_todo_name_tv);
            itemSeqLay = itemView.findViewById(R.id.item_seq_lay);
            itemRemoveLay = itemView.findViewById(R.id.item_remove_lay);
        }
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        // The item is captured at bind time, so the status checked at click time is that object's
        // status when the click happens.
        final TimeTodoList timeTodoList = data.get(position);
        holder.itemTodoNameTv.setText(timeTodoList.getName());
        holder.itemRemoveLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(timeTodoList.getStatus()==0||timeTodoList.getStatus()==2){
                    ToastView.toast(context,"请先结束该待办~");
                    return;
                }
                // Passes the holder's current adapter position.
                int currentPos = holder.getAdapterPosition();
                if (currentPos == RecyclerView.NO_POSITION) {
                    return;
                }
                // This call has no null check, so setItemRemoveClickListener must be called before
                // a removable row is tapped.
                itemRemoveClickListener.onClick(currentPos);

            }
        });
           holder.itemSeqLay.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View view, MotionEvent event) {
                   switch (MotionEventCompat.getActionMasked(event)) {
                       case MotionEvent.ACTION_DOWN:
                           // Drag starts on touch-down, with no long press needed. Nothing happens
                           // when no drag listener is set.
                           if (onStartDragListener != null) {
                               onStartDragListener.onStartDrag(holder);
                           }
                           break;
                   }
                 // Returning false leaves the event unconsumed, so the view's own touch handling
                 // still runs.
                 return false;
               }
           });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemRemoveClickListener(itemRemoveClickListener listener){
        this.itemRemoveClickListener=listener;
    }
    public void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        this.onStartDragListener = onStartDragListener;
    }
}
