package com.moengage.cards.ui.adapter;

import cards.Card;

import cardviews.BaseCardViewHolder;

import cardviews.CardListAdapter;

import android.view.ViewGroup;

import androidx.annotation.Keep;

@Keep
public abstract class CardAdapter {
    /**
     * Creates the view holder for the given view type. The returned view holder extends
     * {@link BaseCardViewHolder}.
     *
     * @param parent   The view holder's parent.
     * @param viewType the view type of the card.
     * @return ViewHolder created on the basis of viewType.
     */
    public abstract BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Returns the view type for the layout associated with the card.
     *
     * @param position The position of the card in the list of cards.
     * @param card     The card data for the card.
     * @return The view type for the layout associated with the card type.
     */
    public abstract int getItemViewType(int position, Card card);

    /**
     * Populates the views of the view holder with the card's data.
     *
     * @param viewHolder  The view holder for the view
     * @param position    The position in the adapter
     * @param card        Card object which contains the data related to the card type
     * @param cardAdapter CardListAdapter
     */
    public abstract void onBindViewHolder(BaseCardViewHolder viewHolder, int position, Card card, CardListAdapter cardAdapter);
}
