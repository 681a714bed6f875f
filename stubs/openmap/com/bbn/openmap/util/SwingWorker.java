// Stands in for the map toolkit's SwingWorker class, written from its callers in this program.
package com.bbn.openmap.util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on its own thread, then finished() on the event
 * thread. get() gives the value construct() returned.
 */
public abstract class SwingWorker {

    private Object value;

    private Thread thread;

    /** The work, off the event thread. */
    public abstract Object construct();

    /** Called on the event thread once construct() has returned. */
    public void finished() {
    }

    /** Starts the work. */
    public void execute() {
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    public void start() {
        execute();
    }

    public void interrupt() {
        Thread t = thread;
        if (t != null) {
            t.interrupt();
        }
    }

    /** The value of construct(), waiting for it when still at work. */
    public Object get() {
        Thread t = thread;
        while (t != null && t.isAlive() && Thread.currentThread() != t) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return getValue();
    }

    protected synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object v) {
        value = v;
    }
}
