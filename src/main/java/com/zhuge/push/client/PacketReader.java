/*
 * Runs on the reader thread. It repeatedly reads one packet from the shared PushConnection and
 * hands it to dispatchMessage until the reader flag is set or the socket closes. When the network
 * is found to be down it asks the controller to stop the service and leaves the loop. Exceptions
 * are swallowed, so one bad packet does not end the loop.
 */
package com.zhuge.push.client;

import com.zhuge.common.utils.AndroidUtils;

import org.json.JSONObject;

class PacketReader implements Runnable {
    final PushConnection connection;

    PacketReader(PushConnection conn) {
        connection = conn;
    }

    @Override
    public void run() {
        while (!connection.readerStopped && !connection.socket.isClosed()) {
            try {
                if (AndroidUtils.isNetworkAvailable(connection.context)) {
                    final JSONObject packet = connection.readPacket();
                    connection.dispatchMessage(packet);
                }
                else {
                    PushServiceController.getInstance().stopService(connection.context);
                    break;
                }
            }
            catch (Exception ex) {
            }
        }
    }
}
