// Stand-in for com.shuyu.gsyvideoplayer.builder (GSYVideoPlayer, which no registry serves): the
// options the app sets on a player.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private String url;

    /** A URL or a local file path. */
    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, false, null);
    }
}
