/*
 * Builds its content in code: a VerticalViewPager given the resource id named pager, fed by a
 * TabPagerAdapter over three new fragments in the order welfare, strategy, comment. Item 0 is
 * therefore the welfare page, 1 the strategies and 2 the comments.
 */
package com.valnonor.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valnonor.sdk.fragment.CommentFragment;
import com.valnonor.sdk.fragment.FuLiFragment;
import com.valnonor.sdk.fragment.StrategyFragment;
import com.valnonor.sdk.pager.TabPagerAdapter;
import com.valnonor.sdk.pager.VerticalViewPager;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.Arrays;

// The SDK's screen: the welfare, strategy and comment pages, one below the other
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerticalViewPager pager = new VerticalViewPager(this);
        // The test finds the pager by this name through MResource.
        pager.setId(MResource.getIdByName(this, "id", "pager"));
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                new ArrayList<Fragment>(Arrays.asList(new FuLiFragment(), new StrategyFragment(), new CommentFragment()))) {
        });
        setContentView(pager);
    }
}
