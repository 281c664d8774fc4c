// Stand-in for Applozic's group (com.applozic.mobicommons.people.channel.Channel), as the chat service's group look-up answers it.
package com.applozic.mobicommons.people.channel;

public class Channel {
    private Integer key;
    private String name;

    public Integer getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
