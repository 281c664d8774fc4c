// Stand-in for Applozic's group (com.applozic.mobicommons.people.channel.Channel).
package com.applozic.mobicommons.people.channel;

public class Channel {
    private final Integer key;
    private final String name;

    public Channel(Integer key, String name) {
        this.key = key;
        this.name = name;
    }

    public Integer getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
