/*
 * Serializable request body for a package upgrade check, filled in one step by the constructor and
 * changeable later through setters, carrying the package name, version string, build id and patch
 * mode.
 */
package com.fenlarex.home.entities.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 包升级请求参数
 */
public class PackageUpgradeReq implements Serializable {

    /**
     * package is a reserved word in Java, so the field is named pkg and the annotation restores
     * the key package.
     */
    @SerializedName("package")
    private String pkg;

    private String version;

    private int build_id;

    private int patch_mode;

    /**
     * 构造升级请求参数
     *
     * @param aPackage 应用包名
     * @param version  应用版本号
     * @param build_id 应用 build id
     * @param patch_mode 补丁升级方式
     */
    public PackageUpgradeReq(String aPackage, String version, int build_id, int patch_mode) {
        this.pkg = aPackage;
        this.version = version;
        this.build_id = build_id;
        this.patch_mode = patch_mode;
    }

    public int getBuild_id() {
        return build_id;
    }

    /**
     * Accessors use the name Package rather than Pkg, so bean-style tools see a property called
     * package.
     */
    public String getPackage() {
        return pkg;
    }

    public int getPatch_mode() {
        return patch_mode;
    }

    public String getVersion() {
        return version;
    }

    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }

    public void setPackage(String aPackage) {
        this.pkg = aPackage;
    }

    public void setPatch_mode(int patch_mode) {
        this.patch_mode = patch_mode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Labels the value pkg, matching the field rather than the serialized key.
        return "PackageUpgradeReq{" +
                "pkg='" + pkg + '\'' +
                ", version='" + version + '\'' +
                ", build_id=" + build_id +
                ", patch_mode=" + patch_mode +
                '}';
    }
}
