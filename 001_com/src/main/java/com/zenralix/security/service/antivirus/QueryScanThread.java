/*
 * Runs one query on its own thread: once started, run passes the stored query string to the
 * scanner's runQuery and returns.
 */
package com.zenralix.security.service.antivirus;

final class QueryScanThread extends Thread {
       String query;
       final VirusScanner scanner;

        public QueryScanThread(VirusScanner virusScanner, String paramString) {
            this.scanner = virusScanner;
            this.query = paramString;
        }

        @Override
        public final void run() {
        	scanner.runQuery(this.query);
        }
    }
