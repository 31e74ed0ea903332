/*
 * Gives each deployment environment an integer flag and a pair of API base URLs, with DEV and TEST
 * pointing at the same test hosts and PROD at its own. setApiHostEntity swaps the pair on the
 * shared enum constant, so every later getHostNames call for that environment sees the new hosts.
 */
package com.fenlarex.jalvitro.network.entities;

public enum Env {
    DEV(0,new ApiHostEntity("https://api.primary-test.example/","https://api.secondary-test.example/")),
    TEST(1,new ApiHostEntity("https://api.primary-test.example/","https://api.secondary-test.example/")),
    PROD(2,new ApiHostEntity("https://api.primary.example/","https://api.secondary.example/")),
    ;

    private int flag;
    private ApiHostEntity apiHostEntity;

    public ApiHostEntity getApiHostEntity() {
        return apiHostEntity;
    }

    Env(int flag, ApiHostEntity apiHostEntity) {
        this.flag = flag;
        this.apiHostEntity = apiHostEntity;
    }
    public int getFlag() {
        return flag;
    }
    /**
     * Order is fixed: the getFenlarexApiHost value first, then the getIgeidaoApiHost value.
     */
    public String[] getHostNames(){
        return new String[]{apiHostEntity.getFenlarexApiHost(), apiHostEntity.getIgeidaoApiHost(),};
    }

    public void setApiHostEntity(ApiHostEntity apiHostEntity) {
        this.apiHostEntity = apiHostEntity;
    }
}
