// Replacement for the Tencent COS SDK (not served): region and scheme of a COS service.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    /**
     * Base URL of a bucket: the system property dzone.host (host:port of the stand-in server)
     * when set, else the bucket's COS host.
     */
    public String bucketUrl(String bucket) {
        String host = System.getProperty("dzone.host");
        if (host != null) {
            return "http://" + host;
        }
        return (https ? "https://" : "http://") + bucket + ".cos." + region + ".myqcloud.com";
    }

    public static class Builder {
        private String region;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
