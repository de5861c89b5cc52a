/*
 * Shows a list of CardData in a RecyclerView, each row either a placeholder or a card image with
 * its use count. Cards with a positive nUse_Count get image bytes from
 * Util.getDecryptionImageData, keyed by the hash of strImage, which Glide loads without memory or
 * disk caching. The image key is kept as a tag on the placeholder view, so a recycled holder bound
 * to the same image skips reloading it. Taps are routed through a position tag on the touch layout
 * to the listener given to setOnItemClickListener.
 */
package com.brivirio.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivirio.data.CardData;
import com.brivirio.signle.delicious.R;
import com.brivirio.util.UDefine;
import com.brivirio.util.Util;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Held by reference: add, deleteItem and clear change the caller's list directly, while reload
     * swaps in another one.
     */
    private List<CardData> mlist = null;
    private LayoutInflater mInflater = null;
    private RequestManager mGlide;
    private Activity activity;

    public CardListAdapter(Activity activity, RequestManager glide, List<CardData> list) {
    	mInflater = LayoutInflater.from(activity);
    	mGlide = glide;
        mlist = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout attributes of item_card get no parent
        // layout params at this point.
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        int nType = getItemViewType(position);
        // getItemViewType returns 1 whenever the list exists, so this branch runs for every bound
        // row.
        if(nType == 1) {

            CardHolder holder = (CardHolder)viewHolder;
            CardData data = mlist.get(position);
            
            // The click listener in CardHolder reads this position back.
            holder.lay_touch.setTag(position);
            
            boolean bLoad = false;
            // The placeholder's tag holds the strImage last loaded into this holder; it is null on
            // a new holder.
            String hashtag = (String)holder.iv_empty.getTag();
            if(data.nUse_Count > 0) {
            	// Reloads only when no image is recorded or a different one is: a holder showing
            	// "a.png" rebound to "a.png" skips the load.
            	if(TextUtils.isEmpty(hashtag) || !holder.iv_empty.getTag().equals(data.strImage)) {
            		bLoad = true;
            	}
            	
            	holder.iv_empty.setVisibility(View.GONE);
            	holder.iv_card.setVisibility(View.VISIBLE);
            	holder.tv_link.setVisibility(View.VISIBLE);
            	// A count of 3 shows as "X3".
            	holder.tv_link.setText("X" + data.nUse_Count);
            	
            	if(bLoad) {
            		byte[] bytes_data = Util.getDecryptionImageData(UDefine.GACHA_PATH(activity), Util.getHashCode(data.strImage));
            		// skipMemoryCache and DiskCacheStrategy.NONE keep the decrypted bytes out of
            		// Glide's caches; thumbnail(0.3f) first shows a copy at 30% size.
            		mGlide.load(bytes_data).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.3f).into(holder.iv_card);
                    // Recorded so the next bind of this same image skips the load.
                    holder.iv_empty.setTag(data.strImage);
            	}
            	
            }else {
            	holder.iv_empty.setVisibility(View.VISIBLE);
            	holder.iv_card.setVisibility(View.GONE);
            	holder.tv_link.setVisibility(View.GONE);
            }
        }
    }

    @Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return mlist != null?mlist.size():0;
	}
    
    @Override
	public int getItemViewType(int position) {
    	return mlist != null?1:position;
	}
    
    public void add(List<CardData> list) {
    	mlist.addAll(list);
        notifyDataSetChanged();
    }
    
    public void deleteItem(int position) {
    	mlist.remove(position);
        notifyDataSetChanged();
    }
    
    public void clear() {
        mlist.clear();
        notifyDataSetChanged();
    }
    
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after deleteItem.
        return position;
    }

    public void reload(List<CardData> list) {
        // Keeps the new reference without copying; later add and clear act on this list.
        mlist = list;
        notifyDataSetChanged();
    }

    public class CardHolder extends RecyclerView.ViewHolder {
        RelativeLayout lay_touch;
        ImageView iv_empty;
        ImageView iv_card;
        TextView tv_link;

        public CardHolder(View view) {
            super(view);
            
            lay_touch = view.findViewById(R.id.lay_touch);
            iv_empty = view.findViewById(R.id.iv_empty);
            iv_card = view.findViewById(R.id.iv_card);
            tv_link = view.findViewById(R.id.tv_link);
            
            lay_touch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	int position = (Integer)v.getTag();
                    // setOnItemClickListener must have been called before any row is tapped.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }
}
