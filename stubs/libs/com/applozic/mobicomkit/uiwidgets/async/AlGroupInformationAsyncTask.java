// Stand-in for Applozic's group look-up task (com.applozic.mobicomkit.uiwidgets.async.AlGroupInformationAsyncTask): answers from the chat service's groups (ChannelService), in the background.
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;
import android.os.AsyncTask;

import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicommons.people.channel.Channel;

public class AlGroupInformationAsyncTask extends AsyncTask<Void, Void, Channel> {
    public interface GroupMemberListener {
        void onSuccess(Channel channel, Context context);

        void onFailure(Channel channel, Exception e, Context context);
    }

    private final Context context;
    private final Integer channelKey;
    private final GroupMemberListener listener;

    public AlGroupInformationAsyncTask(Context context, Integer channelKey, GroupMemberListener listener) {
        this.context = context;
        this.channelKey = channelKey;
        this.listener = listener;
    }

    @Override
    protected Channel doInBackground(Void... params) {
        return ChannelService.getInstance(context).getChannel(channelKey);
    }

    @Override
    protected void onPostExecute(Channel channel) {
        if (channel != null)
            listener.onSuccess(channel, context);
        else
            listener.onFailure(null, new Exception("No group with key " + channelKey), context);
    }
}
