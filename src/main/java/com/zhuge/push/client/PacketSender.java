/*
 * Runs on the writer thread. It blocks on the connection's outgoing queue and writes each frame,
 * retrying until writeBytes succeeds, the socket closes or the network drops. A network loss stops
 * the service and abandons the current frame.
 */
package com.zhuge.push.client;

import com.zhuge.common.utils.AndroidUtils;

class PacketSender implements Runnable {
    final PushConnection connection;

    PacketSender(PushConnection conn) {
        connection = conn;
    }

    @Override
    public void run() {
        while (!connection.senderStopped) {
            try {
                // take blocks until a frame arrives, so senderStopped is only rechecked after the
                // next frame or an interrupt.
                byte[] data = connection.outgoingQueue.take();
                boolean res = false;
                // When the socket is null or already closed, the taken frame is dropped without
                // being written.
                while (connection.socket != null && !connection.socket.isClosed() && !res) {
                    res = connection.writeBytes(data);

                    if (!AndroidUtils.isNetworkAvailable(connection.context)) {
                        PushServiceController.getInstance().stopService(connection.context);
                        break;
                    }
                }
            }
            catch (Exception ex) {
            }
        }
    }
}
