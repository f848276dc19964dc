/*
 * Keeps trying to connect and log in the push service on a background thread that PushService
 * starts, and ends once it is logged in. Each pass checks the network and the running flag, closes
 * any old connection, resets the executor, then builds a new PushConnection and connects it. On
 * success it hands the connection's reader and writer threads to the executor, logs in, and then
 * runs the commands queued before login. It reads and replaces fields on the shared PushService,
 * and clears PushService.reconnecting on exit so a later start can launch a new loop.
 */
package com.zhuge.push.services;

import android.content.Intent;

import com.zhuge.common.utils.AndroidUtils;
import com.zhuge.push.client.PushConnection;
import com.zhuge.push.client.PushLog;

class ConnectionLoop implements Runnable {
    final PushService service;
        ConnectionLoop( PushService service){

            this.service =service;

        }
        @Override
        public void run() {
            try {
                // The loop ends when the network is gone, the service has stopped, the flag check
                // throws, or the login succeeds; otherwise it sleeps 5 s and tries again.
                while (true) {
                    try {
                        if (!AndroidUtils.isNetworkAvailable(service.getApplicationContext())) {
                            break;
                        }
                        if (!PushService.running) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    try {
                        if (service.connection != null) {

                            service.connection.close();
                        }
                        // Swapping the pool with shutdownNow interrupts the reader and writer
                        // tasks of the previous connection, so they do not run next to the new
                        // ones.
                        service.resetExecutor();
                        service.connection = new PushConnection(service.getApplicationContext(), service.deviceId) ;

                        if (!service.connection.connect()) {

                            PushLog.log("service 连接失败");
                        } else {
                            PushLog.log("service 连接成功");
                            // The two tasks fill the executor's two-thread pool, one thread each.
                            Thread reader = service.connection.startReader();
                            Thread writer = service.connection.startWriter();
                            if (reader != null) {
                                service.executor.execute(reader);
                            }
                            if (writer != null) {
                                service.executor.execute(writer);
                            }
                            if(!service.connection.login()){
                                PushLog.log("service 登录失败");
                            }else{
                                PushLog.log("service 登录成功");
                                Intent command;
                                // Intents queued by onStartCommand while there was no login are
                                // handled here in arrival order; a missing "cmd" extra defaults to
                                // 2, the online check.
                                while ((command = service.pendingCommands.poll()) != null) {
                                    service.handleCommand(command.getIntExtra("cmd", 2), command.getBundleExtra("data"));
                                }
                            }
                        }

                        // Only a logged-in connection ends the loop; a failed connect or login
                        // falls through to the sleep and a fresh attempt.
                        if (service.connection.isLoggedIn()) {
                            break;
                        }
                        Thread.sleep(5000);
                    } catch (Exception e) {
                        // An exception in one attempt, including an interrupted sleep, is printed
                        // and the next pass starts at once, without the 5 s wait.
                        e.printStackTrace();
                    }


                }
            } catch (Exception e){
                e.printStackTrace();
            }finally {
                // Clearing the flag in finally covers every way out, including login, break and
                // error.
                PushService.reconnecting = false;
            }

        }
    }
