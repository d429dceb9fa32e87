package com.cyrevex.www.raltadex.moudles.update;

/**
 * Response of tax_sys/version/versionDetails/, handed whole to UpdateMain. No caller reads a
 * field of it yet, so it declares none: the fields UpdateMain reads belong here, named after the
 * response's keys.
 */
public class UpdateVersionBean {
}
