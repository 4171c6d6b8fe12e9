/*
 * Binds the owning fragment's comment list to list rows, filling avatar, name, time, content, like
 * count, reward badge and two optional badge images for each comment. The fragment stays the
 * single source of data: count, items and every field are read through getComments() on each call,
 * so changing that list and notifying the adapter refreshes the rows. Each row also gets reply and
 * like listeners that keep its position and call back into the fragment.
 */
package com.valnonor.sdk.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.ImageDisplayUtil;
import com.valnonor.sdk.util.MResource;

class CommentAdapter extends BaseAdapter {
    final CommentFragment fragment;

    CommentAdapter(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.getComments().size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.getComments().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift when items are inserted before a row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored and each call inflates a new row, so nothing from
        // an earlier position carries over, such as a red tint or a hidden badge.
        View root = View.inflate(fragment.getActivity(), MResource.getIdByName(fragment.getActivity(), "layout", "comment_item"), null);
        final ImageView userIcon = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "user_icon"));
        ImageDisplayUtil.displayImage(fragment.getComments().get(i).getAvatar(), userIcon, 1);
        TextView name = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "user_name"));
        name.setText(fragment.getComments().get(i).getFull_name());
        TextView time = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "time"));
        time.setText(fragment.getComments().get(i).getCreatetime());
        TextView content = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "comment_content"));
        content.setText(fragment.getComments().get(i).getContent());
        ImageView good = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "comment_good"));
        // setImageTintList exists only from API 21, so older devices show the like icon untinted
        // even when the comment is liked (isgood == 1).
        if (fragment.getComments().get(i).getIsgood() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            good.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ff0000")));
        }
        TextView goodNumber = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "comment_good_number"));
        // Appending an empty string turns the count into text; passing the int alone would select
        // the setText overload that looks up a string resource id.
        goodNumber.setText(fragment.getComments().get(i).getGood() + "");
        View replyNumber = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "comment_reply_number"));
        replyNumber.setOnClickListener(new ReplyClickListener(this, i));
        good.setOnClickListener(new LikeClickListener(this, i));
        ImageView vipImage = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "vip_image"));
        TextView rewardBadge = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "comment_good_image"));
        // Only levels 1 and 2 get a badge background and a reward text with the coin amount; any
        // other level leaves the badge as the layout defines it.
        if (fragment.getComments().get(i).getLevel() == 1){
            rewardBadge.setBackgroundResource(MResource.getIdByName(fragment.getActivity(), "drawable", "pic_reward_1_level"));
            rewardBadge.setVisibility(View.VISIBLE);
            rewardBadge.setText("奖励" + fragment.getComments().get(i).getGoldcoin() + "平台币");
        }
        if (fragment.getComments().get(i).getLevel() == 2){
            rewardBadge.setBackgroundResource(MResource.getIdByName(fragment.getActivity(), "drawable", "pic_reward_2_level"));
            rewardBadge.setVisibility(View.VISIBLE);
            rewardBadge.setText("奖励" + fragment.getComments().get(i).getGoldcoin() + "平台币");
        }
        ImageView vipImage2 = root.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "vip_image2"));
        vipImage.setOnClickListener(new VipImageClickListener(this));
        vipImage2.setOnClickListener(new VipImage2ClickListener(this));
        // The second image shows the vippic URL and is removed from layout (GONE) when that value
        // is null or empty.
        if (fragment.getComments().get(i).getVippic() != null && !fragment.getComments().get(i).getVippic().equals("")){
            ImageDisplayUtil.displayImage(fragment.getComments().get(i).getVippic(), vipImage2, 0);
        }else {
            vipImage2.setVisibility(View.GONE);
        }
        // paypic and its pic are both null-checked before use; any missing or empty value hides
        // the first image instead.
        if (fragment.getComments().get(i).getPaypic() != null && fragment.getComments().get(i).getPaypic().getPic() != null && !fragment.getComments().get(i).getPaypic().getPic().equals("")){
            ImageDisplayUtil.displayImage(fragment.getComments().get(i).getPaypic().getPic(), vipImage, 0);
        }else {
            vipImage.setVisibility(View.GONE);
        }
        return root;
    }
}
