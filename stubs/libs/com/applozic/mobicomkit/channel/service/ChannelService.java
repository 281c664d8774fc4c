// Stand-in for Applozic's group store (com.applozic.mobicomkit.channel.service.ChannelService): the chat service holds the batch groups that the institute's backend made there, so a group is looked up by key at the server the app is pointed at (the "engagement.baseUrl" setting), which answers its key and name or not found.
package com.applozic.mobicomkit.channel.service;

import android.content.Context;

import com.applozic.mobicommons.people.channel.Channel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ChannelService {
    private static final ChannelService INSTANCE = new ChannelService();

    public static ChannelService getInstance(Context context) {
        return INSTANCE;
    }

    /** The group with this key, or null when the server knows none (or none is set or reached). */
    public Channel getChannel(Integer key) {
        String base = System.getProperty("engagement.baseUrl");
        if (key == null || base == null)
            return null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "chat/group?key=" + key).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    return new Gson().fromJson(reader, Channel.class);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
