/*
 * Expandable list of payments, with one group per PaymentDetails and exactly one child under each
 * group. The child is the same PaymentDetails as its group. Collapsed, a group shows cost, date
 * and package, plus an arrow that follows the expanded state. Expanded, the child adds the card,
 * bank code and order number. Both rows read the first item of the payment's order.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.PaymentDetails;

import java.util.List;

public class PaymentExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;

    /**
     * Held by reference, not copied. setItems swaps it, and edits to the caller's list appear only
     * after a redraw.
     */
    private List<PaymentDetails> items;

    public PaymentExpandableAdapter(List<PaymentDetails> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The child index is ignored. The child of group i is the group's own PaymentDetails, which
     * fits the single child per group.
     */
    @Override
    public Object getChild(int i, int i2) {
        return items.get(i);
    }

    @Override
    public long getChildId(int i, int i2) {
        // Since each group has one child, the child index and so this id are always 0.
        return i2;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return false;
    }

    @Override
    public int getChildrenCount(int i) {
        // Each payment expands into exactly one row holding its details.
        return 1;
    }

    @Override
    public View getChildView(int i, int i2, boolean b, View view, ViewGroup viewGroup) {
        final PaymentDetails child  = (PaymentDetails) getChild(i, i2);

        // A recycled view is reused as it is. Only a null view inflates the child layout, which
        // uses the parent for layout params without attaching to it.
        if(view==null){
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.transaction_list_child, viewGroup, false);
        }

        TextView dateTime=view.findViewById(R.id.datetime);
        dateTime.setText(child.getDateTime());

        TextView city=view.findViewById(R.id.packageName);
        // Only the first order item is shown, so the order must have at least one item or this
        // line throws.
        city.setText(child.getOrder().getOrderItems().get(0).getDescription());

        TextView tokens=view.findViewById(R.id.tokens);
        tokens.setText(Integer.toString(child.getOrder().getOrderItems().get(0).getQuantity()));

        TextView name_on_card=view.findViewById(R.id.name);
        name_on_card.setText(child.getCardOwner());

        TextView card_number=view.findViewById(R.id.cardNumber);
        card_number.setText(child.getBrandAndDigits());

        TextView valid_upto=view.findViewById(R.id.cardExpiry);
        valid_upto.setText(child.getExpiryMonthYear());

        TextView authNotext=view.findViewById(R.id.bankCode);
        authNotext.setText(child.getBankAuthorizationCode());

        TextView transactionNo=view.findViewById(R.id.transactionNumber);
        // The order id is formatted with %d, so getOrderId must return an integral number type.
        transactionNo.setText(String.format("%d",child.getOrder().getOrderId()));

        return view;
    }

    @Override
    public Object getGroup(int i) {
        return items.get(i);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions and change whenever the list changes, which is why hasStableIds
        // returns false.
        return i;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        final PaymentDetails group  = (PaymentDetails) getGroup(i);

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.transaction_list_group, viewGroup,false);
        }

        TextView cost = (TextView) view.findViewById(R.id.moneyAmount);
        cost.setText(group.getFormattedCost());
        cost.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.karcher_primary));

        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        // Shows the less icon while the group is expanded and the more icon while it is collapsed,
        // so the image is reset on every redraw.
        arrow.setImageResource(isExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);

        TextView dateTime = (TextView) view.findViewById(R.id.datetime);
        dateTime.setText(group.getDateTime());

        TextView packType = (TextView) view.findViewById(R.id.packType);
        packType.setText(group.getOrder().getOrderItems().get(0).getDescription());

        return view;

    }

    /**
     * Takes the caller's list as it is and redraws every group.
     */
    public void setItems(List<PaymentDetails> items){
        this.items=items;
        notifyDataSetChanged();
    }
}
