package com.pelneria.yida.fashionclub;

import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.widgets.RecyclerViewForPager;

class CardActionListener
    implements RecyclerViewForPager.PagerListener
{
    final HomeCardFragment owner;

    CardActionListener(HomeCardFragment homecardfragment)
    {
        super();
        owner = homecardfragment;
    }

    /**
     * Called when the last card is reached to load the next page after it.
     */
    @Override
    public void onPageReached()
    {
        try
        {
            // A non-null lastLoadKey stops paging, so no second page load starts.
            if(owner.lastLoadKey != null)
              return;
            int i = owner.cardList.size();
            if(owner.cardList!=null && i>0){
            	CardModel cardmodel = owner.cardList.get(i - 1);
                if(cardmodel == null)
                	return;
                // Paging continues from the last card's item id and online date.
                owner.loadCards(false, cardmodel.getItem_id(), cardmodel.getOnline_date());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCardClicked(int i, CardModel cardmodel)
    {
        // 1 opens the poster's profile, 2 (the heart) favours the card, 3 the share popup; other
        // codes do nothing.
        if(i==1){
            if(cardmodel!=null){
            String user_uid=cardmodel.getUser_id();
            String user_level=cardmodel.getUser_level();
            owner.openUserBox(user_uid, user_level);
        }
        }else if(i==2){
            if(cardmodel!=null){
                owner.loadItemDetail(cardmodel);
            }
        }else if(i==3){
            if(cardmodel!=null){
                owner.showSharePopup(cardmodel);
            }
        }

    }

    @Override
    public void onCardMoved(CardModel cardmodel, int i)
    {
      // A tap on the card opens it.
      owner.openCardItem(cardmodel);
    }
}
