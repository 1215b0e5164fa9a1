/*
 * Serves files over plain HTTP/1.0, one request per connection. start binds a listening socket and
 * runs an accept loop on a pooled thread. Each accepted socket is recorded and served by its own
 * pooled task, which reads a request, answers it and closes. stop closes the listener and every
 * recorded socket, so a blocked accept or write fails and its loop ends; it then shuts the pool
 * down and reports the stop. The sockets and clients sets are each guarded by locking on the set
 * itself.
 */
package cn.brimetec.chat.kit.conversation.forward;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on every local address of the phone: "/" lists the files as download links,
 * "/files/N/name" sends file N. Each connecting computer, and each file's start, progress and end,
 * is told to the callback, from the server's threads.
 */
public class LanTransferServer {

    public interface Callback {
        void onClientConnected(String remoteAddress);

        void onTransferStarted(TransferableFile file);

        void onTransferProgress(TransferableFile file, long totalRead, long totalSize);

        void onTransferCompleted(TransferableFile file);

        void onServerStopped();
    }

    /**
     * A copy, so later changes to the caller's list do not shift the indexes that the links and
     * /files/N paths rely on.
     */
    private final List<TransferableFile> files;
    private final Callback callback;
    /**
     * Remote addresses already reported, so onClientConnected fires once per address however many
     * connections it opens.
     */
    private final Set<String> clients = new HashSet<>();
    /**
     * Connections still being served, so stop can close them; serve removes its own when done.
     */
    private final Set<Socket> sockets = new HashSet<>();
    private ServerSocket serverSocket;
    private ExecutorService workers;

    public LanTransferServer(ArrayList<TransferableFile> files, Callback callback) {
        this.files = new ArrayList<>(files);
        this.callback = callback;
    }

    public void start() throws IOException {
        // Port 0 lets the system pick a free port, which getPort reports; getPort works only after
        // start.
        serverSocket = new ServerSocket(0);
        workers = Executors.newCachedThreadPool();
        workers.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    synchronized (sockets) {
                        // Checked under the same lock that stop uses, so a socket accepted while
                        // stop runs is closed here instead of escaping the close-all pass.
                        if (serverSocket.isClosed()) {
                            socket.close();
                            break;
                        }
                        sockets.add(socket);
                    }
                    workers.execute(() -> serve(socket));
                } catch (IOException e) {
                    // Closing the listener in stop makes accept throw, which ends the loop.
                    break;
                }
            }
        });
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (sockets) {
            for (Socket socket : sockets) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            sockets.clear();
        }
        workers.shutdownNow();
        callback.onServerStopped();
    }

    private void serve(Socket socket) {
        try (Socket connection = socket; OutputStream out = connection.getOutputStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            // This is null when the client closes without sending anything; that case gets the 404
            // answer below.
            String requestLine = reader.readLine();
            for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
                // headers are not needed
            }
            String remote = connection.getInetAddress().getHostAddress();
            synchronized (clients) {
                if (clients.add(remote)) {
                    callback.onClientConnected(remote);
                }
            }
            // For "GET /files/0/a.txt HTTP/1.1", parts is [GET, /files/0/a.txt, HTTP/1.1]. Any
            // method other than GET, or a root path with a query such as /?x, gets a 404.
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "";
            if (parts.length > 1 && "GET".equals(parts[0]) && path.equals("/")) {
                send(out, "200 OK", "text/html; charset=utf-8", index().getBytes(StandardCharsets.UTF_8));
            } else if (parts.length > 1 && "GET".equals(parts[0]) && path.startsWith("/files/")) {
                sendFile(out, path);
            } else {
                send(out, "404 Not Found", "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException ignored) {
        } finally {
            synchronized (sockets) {
                sockets.remove(socket);
            }
        }
    }

    private String index() throws IOException {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>局域网快传</title></head><body><ul>");
        for (int i = 0; i < files.size(); i++) {
            String name = files.get(i).getDisplayName();
            // Links carry the list index, which sendFile uses; the name only names the download.
            // URLEncoder turns a space into +, so + is rewritten as %20: "my file.pdf" links as
            // /files/0/my%20file.pdf. A real + is already %2B and is left as it is.
            page.append("<li><a href=\"/files/").append(i).append('/').append(URLEncoder.encode(name, "UTF-8").replace("+", "%20"))
                    .append("\">").append(escapeHtml(name)).append("</a></li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    private static String escapeHtml(String text) {
        // & is replaced first; if it were replaced later, it would also rewrite the & of the
        // entities just added.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void sendFile(OutputStream out, String path) throws IOException {
        // "/files/3/x" splits to ["", "files", "3", "x"], so the index is segments[2]. "/files/"
        // has no third segment; like "/files/abc", it ends as -1 and gets a 404.
        String[] segments = path.split("/");
        int index;
        try {
            index = Integer.parseInt(segments[2]);
        } catch (RuntimeException e) {
            index = -1;
        }
        if (index < 0 || index >= files.size() || !files.get(index).getFile().isFile()) {
            send(out, "404 Not Found", "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        TransferableFile file = files.get(index);
        long size = file.getFile().length();
        String name = URLEncoder.encode(file.getDisplayName(), "UTF-8").replace("+", "%20");
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + size
                + "\r\nContent-Disposition: attachment; filename*=UTF-8''" + name + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        callback.onTransferStarted(file);
        long sent = 0;
        try (InputStream in = new FileInputStream(file.getFile())) {
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                sent += n;
                // This fires after every chunk of up to 16 KiB, from the serving thread.
                callback.onTransferProgress(file, sent, size);
            }
        }
        out.flush();
        // Reached only when the whole file was written. An IOException mid-transfer goes up to
        // serve, which drops it, so no completion is reported.
        callback.onTransferCompleted(file);
    }

    private static void send(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
