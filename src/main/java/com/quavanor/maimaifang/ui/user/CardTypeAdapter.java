/*
 * Feeds the card type popup list from the activity's cardTypes field, reading it live rather than
 * copying it, and marks the row whose position equals selectedTypeIndex.
 */
package com.quavanor.maimaifang.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CardType;

class CardTypeAdapter extends BaseAdapter {

    final AccountCardManager manager;

    CardTypeAdapter(AccountCardManager manager) {
        this.manager = manager;
    }

    @Override
    public int getCount() {
        // Zero rows while cardTypes is null, that is, before CardTypeLoadCallback has stored a
        // list.
        return manager.cardTypes == null ? 0 : manager.cardTypes.size();
    }

    @Override
    public CardType getItem(int position) {
        return manager.cardTypes == null ? null : manager.cardTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardTypeViewHolder holder;
        // Rows are recycled: a new view gets a holder kept in its tag, and a reused view hands
        // that holder back.
        if (convertView == null) {
            holder = new CardTypeViewHolder();
            convertView = LayoutInflater.from(manager.context).inflate(R.layout.card_type_item_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.card_item_name);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.card_item_img);
            convertView.setTag(holder);
        } else {
            holder = (CardTypeViewHolder) convertView.getTag();
        }

        holder.nameText.setText(getItem(position).getCardName());
        // Visibility is set in both branches because a recycled row may carry the icon from
        // another position; with selectedTypeIndex at -1 no row shows it.
        if(manager.selectedTypeIndex == position){
            holder.iconImage.setVisibility(View.VISIBLE);
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }

        return convertView;
    }

}
