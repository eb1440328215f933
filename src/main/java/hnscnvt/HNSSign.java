package hnscnvt;

/**
 * A HamNoSys sign: its manual string (octet codes), its non-manual string and its gloss.
 */
public class HNSSign {

    protected String man;
    protected String nonMan;
    protected String gloss;

    /**
     * @param extra not read.
     */
    public HNSSign(String man, String nonMan, String gloss, Object extra) {
        // The parts are stored as given, nulls included, and extra is dropped.
        this.man = man;
        this.nonMan = nonMan;
        this.gloss = gloss;
    }

    public String man() { return man; }
    public String nonMan() { return nonMan; }
    public String gloss() { return gloss; }

    /**
     * Cell edits in the sign table come back through these setters, so a shown sign changes in
     * place.
     */
    public void setMan(String man) { this.man = man; }
    public void setNonMan(String nonMan) { this.nonMan = nonMan; }
    public void setGloss(String gloss) { this.gloss = gloss; }
}
