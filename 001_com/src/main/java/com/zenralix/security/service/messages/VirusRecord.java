/*
 * Payload for message 12: package name, virus name, the virusmd5 extra and an app type chosen from
 * the package's application flags, stored as given.
 */
package com.zenralix.security.service.messages;

final class VirusRecord
{

    public VirusRecord(ReportManager reportManager, String pkgName, String virusName, String virusMd5, int type)
    {
        service = reportManager;
        this.pkgName = pkgName;
        this.virusName = virusName;
        this.type = type;
        this.virusMd5 = virusMd5;
    }

    public String pkgName;
    final ReportManager service;
    public int type;
    public String virusMd5;
    public String virusName;
}
