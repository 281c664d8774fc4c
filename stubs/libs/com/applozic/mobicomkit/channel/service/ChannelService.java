// Stand-in for Applozic's group store (com.applozic.mobicomkit.channel.service.ChannelService): the groups created in this process, which group look-ups answer from.
package com.applozic.mobicomkit.channel.service;

import android.content.Context;

import com.applozic.mobicommons.people.channel.Channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelService {
    private static final ChannelService INSTANCE = new ChannelService();
    private final Map<Integer, Channel> channels = new ConcurrentHashMap<>();

    public static ChannelService getInstance(Context context) {
        return INSTANCE;
    }

    public Channel createChannel(Integer key, String name) {
        Channel channel = new Channel(key, name);
        channels.put(key, channel);
        return channel;
    }

    public Channel getChannel(Integer key) {
        return key == null ? null : channels.get(key);
    }
}
