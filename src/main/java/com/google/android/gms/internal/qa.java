/*
 * Applies one fixed, branch-free network of AND, OR, XOR and AND-NOT steps to the integer fields
 * of a pr object and updates them in place. qa keeps the pr it was built with. Each call to a
 * reads the current field values, writes intermediate results into scratch fields, and XORs newly
 * computed values into fields such as h, L, p, t, af and N, so the result depends on what earlier
 * calls or other holders of that pr left there. Only bitwise operators are used, so each bit
 * position of every field is computed independently of the others. The steps must run in the given
 * order, because most fields are reused as temporaries and many are read again after being
 * rewritten.
 */
package com.google.android.gms.internal;

/**
 * Adds no state beyond the single pr reference, so two qa objects built on the same pr act on
 * exactly the same fields.
 */
final class qa implements pt {
    /**
     * Shared with the caller, not copied. Every write in a goes straight into this object, so any
     * other code holding the same pr sees the new values once a returns. Being final, it binds one
     * qa to one pr for life.
     */
    private final pr a;

    /**
     * Stores the reference without a check. A null argument is only noticed when a first
     * dereferences it and throws NullPointerException.
     */
    qa(pr cipherState) {
        this.a = cipherState;
    }

    /**
     * Returns nothing: the result is the new state of the pr fields. Nothing here synchronizes, so
     * two calls sharing one pr must not overlap, because their interleaved steps would mix each
     * other's temporaries.
     */
    @Override // com.google.android.gms.internal.pt
    public final void a(byte[] plaintext, byte[] ciphertext) {
        // Scratch value D & ~T. It stays in bo only until two steps later, so its only consumer is
        // the XOR into bT on the next line.
        this.a.bo = this.a.D & ~this.a.T;
        this.a.bT = this.a.bo ^ this.a.bT;
        this.a.bo = this.a.ab | this.a.T;
        // bo now holds aZ ^ (ab | T). No step writes bo again until it is masked by the updated L
        // much later, so that later step depends on this value surviving.
        this.a.bo = this.a.aZ ^ this.a.bo;
        // aK = T ^ D must survive until it is later ORed with L. On the way it feeds bL and az, so
        // any earlier write to aK would change those results.
        this.a.aK = this.a.T ^ this.a.D;
        this.a.bL = this.a.aK ^ this.a.ab;
        this.a.az = this.a.aK & ~this.a.ab;
        this.a.bJ = this.a.T & this.a.D;
        // This line and the next reduce to bJ & ab, because bJ ^ (bJ & ~ab) clears every bit the
        // first step kept. For example, bJ = 1100 and ab = 1010 give 0100 here and 1000 after the
        // XOR, which equals 1100 & 1010.
        this.a.bK = this.a.bJ & ~this.a.ab;
        this.a.bK = this.a.bJ ^ this.a.bK;
        // cd and bi both get ab | bJ. The copies are then changed differently (cd through aZ right
        // away, bi later through L), so each needs its own field.
        this.a.cd = this.a.ab | this.a.bJ;
        this.a.cd = this.a.aZ ^ this.a.cd;
        this.a.bi = this.a.ab | this.a.bJ;
        this.a.ba = this.a.D & ~this.a.bJ;
        this.a.ap = this.a.ab | this.a.ba;
        this.a.ap = this.a.aZ ^ this.a.ap;
        this.a.ci = this.a.bJ & ~this.a.ab;
        this.a.ci = this.a.T ^ this.a.ci;
        this.a.bz = this.a.bJ & ~this.a.ab;
        this.a.bz = this.a.D ^ this.a.bz;
        // Starts a chain that reads aE, au, aV, aW and Y as they stood before this call, not
        // values computed in it, and ends by folding the result into h.
        this.a.aE = this.a.aE & ~this.a.I;
        this.a.aE = this.a.aV ^ this.a.aE;
        this.a.au = this.a.I | this.a.au;
        this.a.au = this.a.aW ^ this.a.au;
        this.a.au = this.a.Y & ~this.a.au;
        this.a.au = this.a.aE ^ this.a.au;
        // h keeps its old value and only flips the bits where au is 1. For example, h = 0110 and
        // au = 0011 give 0101. au can be reused on the next line because its value has now been
        // consumed.
        this.a.h = this.a.au ^ this.a.h;
        this.a.au = this.a.A & this.a.I;
        this.a.au = this.a.c ^ this.a.au;
        this.a.bD = this.a.au ^ this.a.bD;
        this.a.av = this.a.bD ^ this.a.av;
        this.a.aH = this.a.av ^ this.a.aH;
        // z receives the end of the au/bD/av/aH chain. Every later read of z sees this updated
        // value, so the steps that use z must stay after this one.
        this.a.z = this.a.aH ^ this.a.z;
        this.a.aH = this.a.r & ~this.a.z;
        // av and bD get the same value z | r because the copies are used differently. av stays
        // unchanged until it is combined with aI much later, while bD is transformed at once.
        this.a.av = this.a.z | this.a.r;
        this.a.bD = this.a.z | this.a.r;
        // r ^ (z | r) equals z & ~r: where r is 1 the OR gives 1 and the XOR clears it, and where
        // r is 0 the XOR leaves z. With z = 1100 and r = 1010, z | r = 1110, and XOR 1010 gives
        // 0100 = 1100 & 0101.
        this.a.bD = this.a.r ^ this.a.bD;
        this.a.bD = this.a.H & ~this.a.bD;
        // bD keeps H & (z & ~r) & ~j from here until it absorbs av much later; no step in between
        // writes bD.
        this.a.bD = this.a.bD & ~this.a.j;
        this.a.bc = this.a.z | this.a.bc;
        // bn, bC and af form another chain that starts from values present before the call. af is
        // updated here and read by the many steps that follow, and it is updated a second time
        // near the end.
        this.a.bn = this.a.bn & ~this.a.I;
        this.a.bn = this.a.bZ ^ this.a.bn;
        this.a.bC = this.a.bn ^ this.a.bC;
        this.a.af = this.a.bC ^ this.a.af;
        // bC = af & P uses the af just updated. bC, bn, aW, bI and ao below are all products of
        // af, P and H, which later steps combine with d and z.
        this.a.bC = this.a.af & this.a.P;
        this.a.bR = this.a.bC ^ this.a.bR;
        // bR is ORed with d before af is XORed in, so wherever d is 1 the result is ~af. For
        // example, d = 0011 and af = 0101 set those two low bits to 10.
        this.a.bR = this.a.bR | this.a.d;
        this.a.bR = this.a.af ^ this.a.bR;
        this.a.bn = this.a.H & this.a.bC;
        this.a.bn = this.a.bC ^ this.a.bn;
        this.a.aY = this.a.bn ^ this.a.aY;
        this.a.aY = this.a.z | this.a.aY;
        this.a.bn = this.a.P & ~this.a.bC;
        // bZ and au both get H & ~bn. bZ is kept for a later XOR with ao, while au is masked by d
        // at once.
        this.a.bZ = this.a.H & ~this.a.bn;
        this.a.au = this.a.H & ~this.a.bn;
        this.a.au = this.a.d & ~this.a.au;
        this.a.aE = this.a.bn ^ this.a.H;
        this.a.aW = this.a.P & ~this.a.af;
        this.a.aW = this.a.H & this.a.aW;
        this.a.aV = this.a.d & ~this.a.aW;
        // bp first takes af XORed into its prior value, and aw consumes it. Only then is bp
        // overwritten with H & af, so this order has to stay.
        this.a.bp = this.a.af ^ this.a.bp;
        this.a.aw = this.a.bp | this.a.d;
        this.a.aw = this.a.z | this.a.aw;
        this.a.aw = this.a.bp ^ this.a.aw;
        this.a.aw = this.a.X | this.a.aw;
        this.a.bp = this.a.H & this.a.af;
        this.a.ae = this.a.bp & ~this.a.d;
        this.a.bu = this.a.af & ~this.a.P;
        this.a.bY = this.a.bu ^ this.a.bY;
        this.a.bu = this.a.d & this.a.bY;
        this.a.bu = this.a.z | this.a.bu;
        this.a.bI = this.a.af | this.a.P;
        this.a.ao = this.a.bI ^ this.a.ao;
        this.a.au = this.a.ao ^ this.a.au;
        this.a.aY = this.a.au ^ this.a.aY;
        this.a.aV = this.a.bI ^ this.a.aV;
        this.a.aV = this.a.aV & ~this.a.z;
        this.a.au = this.a.d & ~this.a.af;
        this.a.ao = this.a.af ^ this.a.P;
        this.a.aD = this.a.H & this.a.ao;
        this.a.aD = this.a.bn ^ this.a.aD;
        this.a.aD = this.a.d & ~this.a.aD;
        this.a.aD = this.a.bp ^ this.a.aD;
        this.a.aD = this.a.aD & ~this.a.z;
        this.a.aD = this.a.ae ^ this.a.aD;
        this.a.aD = this.a.X | this.a.aD;
        this.a.aD = this.a.aY ^ this.a.aD;
        // bb flips exactly where the assembled aD has 1 bits. For example, bb = 0110 and aD = 0011
        // give 0101.
        this.a.bb = this.a.aD ^ this.a.bb;
        this.a.bN = this.a.ao ^ this.a.bN;
        this.a.bN = this.a.bN ^ this.a.d;
        this.a.bZ = this.a.ao ^ this.a.bZ;
        this.a.bZ = this.a.bZ & ~this.a.d;
        this.a.bZ = this.a.aE ^ this.a.bZ;
        this.a.bc = this.a.bZ ^ this.a.bc;
        this.a.bZ = this.a.d & this.a.ao;
        this.a.bZ = this.a.aE ^ this.a.bZ;
        this.a.aV = this.a.bZ ^ this.a.aV;
        this.a.bZ = this.a.H & this.a.ao;
        this.a.bZ = this.a.bC ^ this.a.bZ;
        this.a.bZ = this.a.bZ | this.a.d;
        this.a.bZ = this.a.bY ^ this.a.bZ;
        this.a.bu = this.a.bZ ^ this.a.bu;
        this.a.bu = this.a.bu & ~this.a.X;
        this.a.bu = this.a.bc ^ this.a.bu;
        // a here is the pr field named a, not this object's own field. It is XOR-updated with bu,
        // which combines bZ, bc and the X mask built above.
        this.a.a = this.a.bu ^ this.a.a;
        this.a.bu = this.a.H & ~this.a.ao;
        this.a.bu = this.a.bI ^ this.a.bu;
        this.a.bu = this.a.bu | this.a.d;
        this.a.bu = this.a.aW ^ this.a.bu;
        this.a.bu = this.a.bu & ~this.a.z;
        this.a.bu = this.a.bN ^ this.a.bu;
        this.a.aw = this.a.bu ^ this.a.aw;
        // o is XOR-updated with aw. No other step in this method reads o, so the new value matters
        // only to later reads of the pr.
        this.a.o = this.a.aw ^ this.a.o;
        this.a.bO = this.a.ao ^ this.a.bO;
        this.a.au = this.a.bO ^ this.a.au;
        this.a.au = this.a.z | this.a.au;
        this.a.au = this.a.bR ^ this.a.au;
        // Where X is 1, the OR forces au to all ones and the next XOR yields ~aV. For example, X =
        // 0011 and aV = 0101 give 10 in those low bits.
        this.a.au = this.a.au | this.a.X;
        this.a.au = this.a.aV ^ this.a.au;
        // K is XOR-updated, and g | K on the next line already sees the new K. au then keeps g | K
        // untouched until it is combined with ah much later.
        this.a.K = this.a.au ^ this.a.K;
        this.a.au = this.a.g | this.a.K;
        this.a.ah = this.a.bA | this.a.ah;
        this.a.ah = this.a.s ^ this.a.ah;
        // W is XOR-updated from ah. The next several fields use W as a mask (x & W or W & ~x)
        // before being combined into L.
        this.a.W = this.a.ah ^ this.a.W;
        this.a.as = this.a.as & this.a.W;
        this.a.as = this.a.bt ^ this.a.as;
        this.a.bU = this.a.W & ~this.a.bU;
        this.a.bU = this.a.bs ^ this.a.bU;
        // bU now holds (bs ^ (W & ~old bU)) & ~aI. It is kept until it is merged with bh after L
        // and q are done.
        this.a.bU = this.a.bU & ~this.a.aI;
        this.a.bB = this.a.W & ~this.a.bB;
        this.a.bB = this.a.bX ^ this.a.bB;
        this.a.aP = this.a.W & ~this.a.aP;
        this.a.aP = this.a.bk ^ this.a.aP;
        this.a.aP = this.a.aI | this.a.aP;
        this.a.aP = this.a.as ^ this.a.aP;
        // First update of L in this call. Every later read sees this value until L is updated
        // again near the end, after which reads see that newer value.
        this.a.L = this.a.aP ^ this.a.L;
        // Combines the new L with aZ, which still holds its value from before the call because aZ
        // is not rewritten until further down.
        this.a.aP = this.a.L | this.a.aZ;
        this.a.aP = this.a.cb ^ this.a.aP;
        this.a.aP = this.a.h & ~this.a.aP;
        this.a.bL = this.a.bL ^ this.a.L;
        this.a.cb = this.a.L & ~this.a.bQ;
        this.a.cb = this.a.bK ^ this.a.cb;
        this.a.as = this.a.cb & this.a.h;
        this.a.as = this.a.cb ^ this.a.as;
        this.a.as = this.a.aj & ~this.a.as;
        this.a.bi = this.a.L | this.a.bi;
        this.a.bi = this.a.az ^ this.a.bi;
        this.a.bi = this.a.h & this.a.bi;
        this.a.cd = this.a.cd & ~this.a.L;
        this.a.cd = this.a.aL ^ this.a.cd;
        this.a.cd = this.a.h & ~this.a.cd;
        this.a.bo = this.a.L & ~this.a.bo;
        this.a.bo = this.a.bQ ^ this.a.bo;
        this.a.cd = this.a.bo ^ this.a.cd;
        this.a.cc = this.a.cc & ~this.a.L;
        this.a.cc = this.a.ab ^ this.a.cc;
        this.a.aP = this.a.cc ^ this.a.aP;
        this.a.aP = this.a.aj & this.a.aP;
        this.a.bK = this.a.bK & ~this.a.L;
        this.a.bK = this.a.bJ ^ this.a.bK;
        this.a.bK = this.a.h & ~this.a.bK;
        this.a.bK = this.a.bL ^ this.a.bK;
        this.a.aP = this.a.bK ^ this.a.aP;
        // c is XOR-updated with the assembled aP. The steps that follow derive masks from bF and
        // this new c.
        this.a.c = this.a.aP ^ this.a.c;
        // aP, bK and cc all take bF | c. Each is changed at a different later step (aP after y is
        // updated, bK by y, cc by bT), so they cannot share one field.
        this.a.aP = this.a.bF | this.a.c;
        this.a.bK = this.a.bF | this.a.c;
        this.a.bL = this.a.bF & ~this.a.c;
        this.a.cc = this.a.bF | this.a.c;
        this.a.bo = this.a.c | this.a.bF;
        // c | bF XORed with bF leaves c & ~bF. With c = 0110 and bF = 0011, c | bF = 0111, and XOR
        // 0011 gives 0100, which equals 0110 & 1100.
        this.a.bo = this.a.bF ^ this.a.bo;
        // aZ is rewritten here for the first time in this call, to bT ^ (L | old aZ). The later
        // build-up of bJ reads this value.
        this.a.aZ = this.a.L | this.a.aZ;
        this.a.aZ = this.a.bT ^ this.a.aZ;
        this.a.ap = this.a.L | this.a.ap;
        this.a.ap = this.a.bQ ^ this.a.ap;
        this.a.bi = this.a.ap ^ this.a.bi;
        this.a.ap = this.a.v & ~this.a.L;
        this.a.bQ = this.a.bQ & ~this.a.L;
        this.a.bQ = this.a.ci ^ this.a.bQ;
        // ci = L | f is the base for bT and aL, which both take v & ci. Only then is ci narrowed
        // to ci & ~f, which equals L & ~f.
        this.a.ci = this.a.L | this.a.f;
        this.a.bT = this.a.v & this.a.ci;
        this.a.aL = this.a.v & this.a.ci;
        this.a.ci = this.a.ci & ~this.a.f;
        this.a.bT = this.a.ci ^ this.a.bT;
        this.a.bT = this.a.D & ~this.a.bT;
        this.a.ci = this.a.v & ~this.a.L;
        this.a.cb = this.a.v & this.a.L;
        this.a.bk = this.a.f & ~this.a.L;
        this.a.aL = this.a.bk ^ this.a.aL;
        this.a.aX = this.a.aL ^ this.a.aX;
        this.a.aX = this.a.aG & this.a.aX;
        this.a.bk = this.a.v & this.a.bk;
        this.a.bk = this.a.f ^ this.a.bk;
        this.a.aL = this.a.L & this.a.f;
        this.a.cb = this.a.aL ^ this.a.cb;
        this.a.cb = this.a.D & ~this.a.cb;
        this.a.cb = this.a.bk ^ this.a.cb;
        this.a.bX = this.a.v & this.a.aL;
        this.a.bX = this.a.D & ~this.a.bX;
        this.a.bX = this.a.bq ^ this.a.bX;
        this.a.aX = this.a.bX ^ this.a.aX;
        // Splits one value by br: bX = aX | br and aX = br & aX. The second write overwrites aX,
        // so bX must be formed first.
        this.a.bX = this.a.aX | this.a.br;
        this.a.aX = this.a.br & this.a.aX;
        this.a.bq = this.a.v & ~this.a.aL;
        this.a.bq = this.a.D & ~this.a.bq;
        this.a.bs = this.a.v & ~this.a.aL;
        this.a.bs = this.a.L ^ this.a.bs;
        this.a.aS = this.a.bs ^ this.a.aS;
        this.a.aS = this.a.aG & ~this.a.aS;
        this.a.ci = this.a.aL ^ this.a.ci;
        this.a.bs = this.a.D & this.a.ci;
        this.a.bs = this.a.bk ^ this.a.bs;
        this.a.bs = this.a.aG & ~this.a.bs;
        this.a.ci = this.a.D & this.a.ci;
        this.a.aL = this.a.f & ~this.a.aL;
        this.a.ap = this.a.aL ^ this.a.ap;
        this.a.ci = this.a.ap ^ this.a.ci;
        this.a.ci = this.a.aG & ~this.a.ci;
        this.a.ci = this.a.cb ^ this.a.ci;
        this.a.aL = this.a.v & ~this.a.aL;
        this.a.aL = this.a.L ^ this.a.aL;
        this.a.bT = this.a.aL ^ this.a.bT;
        this.a.aS = this.a.bT ^ this.a.aS;
        this.a.bT = this.a.aS | this.a.br;
        this.a.bT = this.a.ci ^ this.a.bT;
        this.a.bT = this.a.bT ^ this.a.W;
        // cc keeps bT & ~(bF | c) until it is combined with aP and G after y has been updated.
        this.a.cc = this.a.bT & ~this.a.cc;
        this.a.aS = this.a.br & this.a.aS;
        this.a.aS = this.a.ci ^ this.a.aS;
        this.a.I = this.a.aS ^ this.a.I;
        this.a.aS = this.a.bo & ~this.a.I;
        this.a.bq = this.a.aL ^ this.a.bq;
        this.a.bs = this.a.bq ^ this.a.bs;
        this.a.aX = this.a.bs ^ this.a.aX;
        // aa and ak are updated from two different combinations built on bs: aX and bX each add
        // their own br term first.
        this.a.aa = this.a.aX ^ this.a.aa;
        this.a.bX = this.a.bs ^ this.a.bX;
        this.a.ak = this.a.bX ^ this.a.ak;
        this.a.bX = this.a.ak & ~this.a.a;
        // (ak & ~a) ^ a equals a | ak, because the two parts share no bits. With ak = 1100 and a =
        // 1010, ak & ~a = 0100, and XOR 1010 gives 1110.
        this.a.bX = this.a.a ^ this.a.bX;
        this.a.bs = this.a.ak & this.a.a;
        this.a.aK = this.a.L | this.a.aK;
        this.a.aK = this.a.bz ^ this.a.aK;
        this.a.aK = this.a.h & ~this.a.aK;
        this.a.aK = this.a.bQ ^ this.a.aK;
        this.a.as = this.a.aK ^ this.a.as;
        // w is XOR-updated from the aK/as path. All later reads of w happen in the block driven by
        // ai.
        this.a.w = this.a.as ^ this.a.w;
        this.a.aU = this.a.L | this.a.aU;
        this.a.aU = this.a.az ^ this.a.aU;
        this.a.aU = this.a.h & ~this.a.aU;
        this.a.aU = this.a.ba ^ this.a.aU;
        this.a.aU = this.a.aj & ~this.a.aU;
        this.a.aU = this.a.bi ^ this.a.aU;
        // e is XOR-updated. The following steps form the basic two-input combinations of e and u
        // (AND, both AND-NOTs, XOR, OR) for later use.
        this.a.e = this.a.aU ^ this.a.e;
        this.a.aU = this.a.e & this.a.u;
        // u & ~(e & u) is u & ~e. With e = 1100 and u = 1010, e & u = 1000 and u & 0111 = 0010.
        this.a.bi = this.a.u & ~this.a.aU;
        this.a.ba = this.a.e & ~this.a.u;
        this.a.az = this.a.ba & ~this.a.K;
        this.a.as = this.a.u & ~this.a.e;
        this.a.aK = this.a.K & this.a.as;
        this.a.bQ = this.a.e ^ this.a.u;
        this.a.bz = this.a.u | this.a.e;
        this.a.aX = this.a.bz & ~this.a.u;
        // bJ still holds T & D from the start of the method, because nothing has written it since.
        // Here it is merged with L and bj, and the result ends up in q.
        this.a.bJ = this.a.L | this.a.bJ;
        this.a.bJ = this.a.bj ^ this.a.bJ;
        this.a.bJ = this.a.bJ & this.a.h;
        this.a.bJ = this.a.aZ ^ this.a.bJ;
        this.a.bJ = this.a.bJ & this.a.aj;
        this.a.bJ = this.a.cd ^ this.a.bJ;
        // q is XOR-updated. q and G are later combined into a group of masks: G & ~q, G & q, q | G
        // and q ^ G.
        this.a.q = this.a.bJ ^ this.a.q;
        this.a.bd = this.a.W & ~this.a.bd;
        this.a.bd = this.a.n ^ this.a.bd;
        this.a.bd = this.a.aI | this.a.bd;
        this.a.bh = this.a.W & this.a.bh;
        this.a.bh = this.a.bg ^ this.a.bh;
        this.a.bU = this.a.bh ^ this.a.bU;
        // First update of p. p, N, aj and F then drive the next block, and p is updated a second
        // time later in the call.
        this.a.p = this.a.bU ^ this.a.p;
        // bU = p ^ N is used twice, masked by F for at and as the base of aZ for aB, before bU is
        // reused for a different value.
        this.a.bU = this.a.p ^ this.a.N;
        this.a.bh = this.a.bU & this.a.F;
        this.a.bh = this.a.bV ^ this.a.bh;
        this.a.at = this.a.bh ^ this.a.at;
        this.a.bh = this.a.p & ~this.a.aj;
        // bh = p & ~aj, so aj | bh equals aj | p. The next line clears the bits where N is 1.
        this.a.bV = this.a.aj | this.a.bh;
        this.a.bV = this.a.bV & ~this.a.N;
        this.a.bg = this.a.bh & ~this.a.N;
        // bh & ~N XORed with bh gives bh & N. With bh = 1100 and N = 1010, that is 0100 and then
        // 1000.
        this.a.bg = this.a.bh ^ this.a.bg;
        this.a.bg = this.a.bg & this.a.F;
        this.a.n = this.a.bh ^ this.a.N;
        this.a.n = this.a.F & this.a.n;
        this.a.bh = this.a.N | this.a.bh;
        this.a.bJ = this.a.p ^ this.a.aj;
        this.a.bG = this.a.bJ ^ this.a.bG;
        this.a.cd = this.a.p & ~this.a.N;
        this.a.aq = this.a.cd ^ this.a.aq;
        this.a.aq = this.a.aq & ~this.a.x;
        this.a.cd = this.a.p & ~this.a.N;
        this.a.cd = this.a.bJ ^ this.a.cd;
        this.a.cd = this.a.cd & this.a.F;
        this.a.cd = this.a.bV ^ this.a.cd;
        this.a.cd = this.a.x | this.a.cd;
        this.a.bV = this.a.p | this.a.aj;
        this.a.aZ = this.a.F & ~this.a.bV;
        this.a.aZ = this.a.bU ^ this.a.aZ;
        this.a.aB = this.a.aZ ^ this.a.aB;
        this.a.bV = this.a.N | this.a.bV;
        this.a.bV = this.a.p ^ this.a.bV;
        this.a.aZ = this.a.aj & ~this.a.p;
        // aZ = aj & ~p, so aj & ~aZ equals aj & p. With aj = 1100 and p = 1010, aZ = 0100 and bU =
        // 1100 & 1011 = 1000.
        this.a.bU = this.a.aj & ~this.a.aZ;
        this.a.bU = this.a.N | this.a.bU;
        this.a.bU = this.a.aZ ^ this.a.bU;
        this.a.bU = this.a.F & this.a.bU;
        this.a.bU = this.a.bJ ^ this.a.bU;
        this.a.ce = this.a.bU ^ this.a.ce;
        this.a.ay = this.a.aZ ^ this.a.ay;
        this.a.ay = this.a.ay & ~this.a.x;
        this.a.ay = this.a.bg ^ this.a.ay;
        this.a.ay = this.a.h & ~this.a.ay;
        this.a.ay = this.a.aB ^ this.a.ay;
        // G is XOR-updated. ay = G & ~q, and aB = G & ~ay equals G & q. With G = 1100 and q =
        // 1010, ay = 0100 and aB = 1000.
        this.a.G = this.a.ay ^ this.a.G;
        this.a.ay = this.a.G & ~this.a.q;
        this.a.aB = this.a.G & ~this.a.ay;
        this.a.bg = this.a.a | this.a.G;
        this.a.bU = this.a.G & this.a.q;
        this.a.bJ = this.a.bU & this.a.a;
        this.a.bj = this.a.q | this.a.G;
        this.a.bq = this.a.q & ~this.a.G;
        // bq = q & ~G, so bq | G is q | G, because adding G back restores every bit of G. aL keeps
        // this until it is masked by y later.
        this.a.aL = this.a.bq | this.a.G;
        this.a.ci = this.a.q ^ this.a.G;
        this.a.cb = this.a.a | this.a.ci;
        this.a.aZ = this.a.N | this.a.aZ;
        this.a.n = this.a.aZ ^ this.a.n;
        this.a.bM = this.a.n ^ this.a.bM;
        this.a.bM = this.a.h & this.a.bM;
        this.a.bM = this.a.ce ^ this.a.bM;
        // Y was read with its old value in the early aE/au chain. It is XOR-updated here, and
        // later reads use the new value.
        this.a.Y = this.a.bM ^ this.a.Y;
        this.a.bM = this.a.p & this.a.aj;
        this.a.bh = this.a.bM ^ this.a.bh;
        this.a.bh = this.a.F | this.a.bh;
        this.a.bh = this.a.by ^ this.a.bh;
        this.a.aQ = this.a.bh ^ this.a.aQ;
        this.a.aQ = this.a.aQ & this.a.h;
        this.a.aQ = this.a.at ^ this.a.aQ;
        // C is XOR-updated, and the next steps build masks from C, g and K. Some start equal (aQ
        // and bh both C | g, by and n both g & ~C) because each copy is changed differently later.
        this.a.C = this.a.aQ ^ this.a.C;
        this.a.aQ = this.a.C | this.a.g;
        this.a.aQ = this.a.K & ~this.a.aQ;
        this.a.at = this.a.C | this.a.K;
        this.a.bh = this.a.C | this.a.g;
        this.a.by = this.a.g & ~this.a.C;
        this.a.ce = this.a.by & ~this.a.K;
        this.a.by = this.a.by & ~this.a.K;
        this.a.n = this.a.g & ~this.a.C;
        this.a.bM = this.a.bM & ~this.a.N;
        this.a.aZ = this.a.bM & this.a.F;
        this.a.aZ = this.a.bG ^ this.a.aZ;
        this.a.aq = this.a.aZ ^ this.a.aq;
        this.a.aq = this.a.h & ~this.a.aq;
        this.a.bM = this.a.F & ~this.a.bM;
        this.a.bM = this.a.bV ^ this.a.bM;
        this.a.cd = this.a.bM ^ this.a.cd;
        this.a.aq = this.a.cd ^ this.a.aq;
        // ac is XOR-updated, and aq is immediately reset to ac & ~a, overwriting the aq value just
        // consumed.
        this.a.ac = this.a.aq ^ this.a.ac;
        this.a.aq = this.a.ac & ~this.a.a;
        this.a.bl = this.a.W & ~this.a.bl;
        this.a.bl = this.a.aR ^ this.a.bl;
        this.a.bd = this.a.bl ^ this.a.bd;
        // t is XOR-updated. The many steps that follow mask t against d, l, J, aN, aO, bm and bE
        // and combine the results under af and B.
        this.a.t = this.a.bd ^ this.a.t;
        this.a.bd = this.a.d & ~this.a.t;
        this.a.bd = this.a.bE ^ this.a.bd;
        this.a.bd = this.a.bd & ~this.a.l;
        this.a.cg = this.a.t | this.a.cg;
        this.a.cg = this.a.aN ^ this.a.cg;
        this.a.cg = this.a.cg ^ this.a.l;
        this.a.bl = this.a.aO & ~this.a.t;
        this.a.bl = this.a.bm ^ this.a.bl;
        this.a.aR = this.a.t | this.a.aN;
        this.a.aR = this.a.d ^ this.a.aR;
        this.a.be = this.a.aR ^ this.a.be;
        this.a.aR = this.a.J & ~this.a.t;
        this.a.aR = this.a.aO ^ this.a.aR;
        this.a.aR = this.a.aR & this.a.l;
        this.a.cd = this.a.t | this.a.J;
        this.a.cd = this.a.aN ^ this.a.cd;
        this.a.cd = this.a.l | this.a.cd;
        this.a.bM = this.a.t | this.a.J;
        this.a.bV = this.a.bm ^ this.a.t;
        this.a.bV = this.a.l & ~this.a.bV;
        this.a.bV = this.a.bM ^ this.a.bV;
        this.a.bV = this.a.af | this.a.bV;
        this.a.bM = this.a.d & ~this.a.t;
        this.a.bM = this.a.l | this.a.bM;
        this.a.aZ = this.a.bE & ~this.a.t;
        this.a.aZ = this.a.bE ^ this.a.aZ;
        this.a.bw = this.a.aZ ^ this.a.bw;
        this.a.bw = this.a.af | this.a.bw;
        this.a.bd = this.a.aZ ^ this.a.bd;
        this.a.bd = this.a.af | this.a.bd;
        this.a.aR = this.a.aZ ^ this.a.aR;
        this.a.aR = this.a.aR & ~this.a.af;
        this.a.aR = this.a.t ^ this.a.aR;
        this.a.aR = this.a.B & ~this.a.aR;
        this.a.cf = this.a.aZ ^ this.a.cf;
        this.a.aZ = this.a.l | this.a.t;
        this.a.bV = this.a.aZ ^ this.a.bV;
        this.a.bV = this.a.B & ~this.a.bV;
        this.a.aZ = this.a.bm & ~this.a.t;
        this.a.aZ = this.a.J ^ this.a.aZ;
        this.a.aZ = this.a.aZ & this.a.l;
        this.a.aZ = this.a.J ^ this.a.aZ;
        this.a.aZ = this.a.af | this.a.aZ;
        this.a.bG = this.a.t | this.a.aN;
        this.a.bE = this.a.bE & ~this.a.t;
        this.a.bE = this.a.aO ^ this.a.bE;
        this.a.ax = this.a.bE ^ this.a.ax;
        this.a.ax = this.a.ax & ~this.a.af;
        this.a.ax = this.a.cg ^ this.a.ax;
        this.a.cg = this.a.bv & ~this.a.t;
        this.a.cg = this.a.d ^ this.a.cg;
        this.a.cg = this.a.cg & this.a.l;
        this.a.cg = this.a.bG ^ this.a.cg;
        this.a.bw = this.a.cg ^ this.a.bw;
        this.a.bm = this.a.bm & ~this.a.t;
        this.a.bm = this.a.aN ^ this.a.bm;
        this.a.aN = this.a.l & ~this.a.bm;
        this.a.aN = this.a.bl ^ this.a.aN;
        this.a.aZ = this.a.aN ^ this.a.aZ;
        this.a.bV = this.a.aZ ^ this.a.bV;
        // Q and M are XOR-updated at the end of the t-driven block. Q is used later as a mask
        // together with ag and A.
        this.a.Q = this.a.bV ^ this.a.Q;
        this.a.bM = this.a.bm ^ this.a.bM;
        this.a.bd = this.a.bM ^ this.a.bd;
        this.a.aR = this.a.bd ^ this.a.aR;
        this.a.M = this.a.aR ^ this.a.M;
        this.a.ch = this.a.t | this.a.ch;
        this.a.ch = this.a.bv ^ this.a.ch;
        this.a.cd = this.a.ch ^ this.a.cd;
        this.a.cd = this.a.cd & ~this.a.af;
        this.a.cd = this.a.cf ^ this.a.cd;
        this.a.cd = this.a.B & ~this.a.cd;
        this.a.cd = this.a.bw ^ this.a.cd;
        // y is XOR-updated. The long block that follows forms masks of y against c, bF, bT, G and
        // a, and every y term there sees this new value.
        this.a.y = this.a.cd ^ this.a.y;
        this.a.cd = this.a.c | this.a.y;
        this.a.aP = this.a.cd ^ this.a.aP;
        this.a.cc = this.a.aP ^ this.a.cc;
        this.a.cc = this.a.G & ~this.a.cc;
        this.a.cd = this.a.bF | this.a.cd;
        this.a.cd = this.a.bT | this.a.cd;
        // aL still holds q | G, so this step and the next give G ^ (y & (q | G)).
        this.a.aL = this.a.y & this.a.aL;
        this.a.aL = this.a.G ^ this.a.aL;
        this.a.bw = this.a.bF | this.a.y;
        this.a.cf = this.a.y & this.a.bq;
        this.a.bv = this.a.c ^ this.a.y;
        this.a.aR = this.a.bT | this.a.bv;
        this.a.bd = this.a.bv & ~this.a.bF;
        this.a.bd = this.a.c ^ this.a.bd;
        this.a.bM = this.a.bv ^ this.a.bF;
        this.a.bm = this.a.bv & ~this.a.bF;
        this.a.bV = this.a.y & this.a.G;
        this.a.bV = this.a.a | this.a.bV;
        this.a.bV = this.a.aL ^ this.a.bV;
        this.a.aL = this.a.c & ~this.a.y;
        this.a.aZ = this.a.aL & ~this.a.bF;
        this.a.aZ = this.a.aZ & ~this.a.bT;
        this.a.cd = this.a.aL ^ this.a.cd;
        this.a.cd = this.a.G & ~this.a.cd;
        this.a.aN = this.a.aL | this.a.y;
        this.a.bl = this.a.aN ^ this.a.bF;
        this.a.aZ = this.a.bl ^ this.a.aZ;
        this.a.aL = this.a.aL & ~this.a.bT;
        this.a.aL = this.a.aP ^ this.a.aL;
        this.a.aL = this.a.G & this.a.aL;
        this.a.aL = this.a.aZ ^ this.a.aL;
        this.a.aZ = this.a.y & this.a.c;
        this.a.aP = this.a.aZ & ~this.a.bT;
        this.a.aP = this.a.bd ^ this.a.aP;
        this.a.aP = this.a.G & ~this.a.aP;
        this.a.bl = this.a.aZ & ~this.a.bF;
        this.a.bl = this.a.aZ ^ this.a.bl;
        this.a.aR = this.a.bl ^ this.a.aR;
        this.a.aR = this.a.G & ~this.a.aR;
        this.a.bl = this.a.bl & ~this.a.bT;
        this.a.bl = this.a.bw ^ this.a.bl;
        this.a.aP = this.a.bl ^ this.a.aP;
        this.a.aZ = this.a.bT | this.a.aZ;
        this.a.aZ = this.a.bM ^ this.a.aZ;
        this.a.cd = this.a.aZ ^ this.a.cd;
        this.a.aZ = this.a.ci ^ this.a.y;
        this.a.bM = this.a.y & ~this.a.bq;
        this.a.bM = this.a.bU ^ this.a.bM;
        this.a.bl = this.a.y & this.a.bU;
        this.a.cb = this.a.bl ^ this.a.cb;
        this.a.bl = this.a.y & ~this.a.bF;
        this.a.bK = this.a.y ^ this.a.bK;
        this.a.bw = this.a.bT & ~this.a.bK;
        this.a.bw = this.a.bd ^ this.a.bw;
        this.a.aR = this.a.bw ^ this.a.aR;
        this.a.bw = this.a.y & ~this.a.ci;
        this.a.bw = this.a.ci ^ this.a.bw;
        this.a.bj = this.a.y & ~this.a.bj;
        this.a.bj = this.a.bq ^ this.a.bj;
        this.a.bd = this.a.y & ~this.a.c;
        this.a.cg = this.a.y & ~this.a.bd;
        this.a.bG = this.a.bF | this.a.cg;
        this.a.bG = this.a.bv ^ this.a.bG;
        this.a.bG = this.a.bG & ~this.a.bT;
        this.a.bG = this.a.bK ^ this.a.bG;
        this.a.cc = this.a.bG ^ this.a.cc;
        this.a.bm = this.a.cg ^ this.a.bm;
        this.a.bl = this.a.cg ^ this.a.bl;
        this.a.cg = this.a.bd & ~this.a.bF;
        this.a.cg = this.a.bd ^ this.a.cg;
        this.a.bG = this.a.G & ~this.a.cg;
        this.a.bK = this.a.bF | this.a.bd;
        this.a.bK = this.a.bd ^ this.a.bK;
        this.a.bK = this.a.bT & ~this.a.bK;
        this.a.bK = this.a.bv ^ this.a.bK;
        this.a.bG = this.a.bK ^ this.a.bG;
        this.a.bK = this.a.bT | this.a.bd;
        this.a.bK = this.a.bl ^ this.a.bK;
        this.a.bK = this.a.G & this.a.bK;
        this.a.bK = this.a.cg ^ this.a.bK;
        this.a.bd = this.a.bF | this.a.bd;
        this.a.bd = this.a.aN ^ this.a.bd;
        this.a.bd = this.a.bT | this.a.bd;
        this.a.bd = this.a.bm ^ this.a.bd;
        // bd receives G through a plain XOR as the last step, so each 1 bit of G flips the
        // matching bit of the bd built above.
        this.a.bd = this.a.bd ^ this.a.G;
        this.a.bm = this.a.y & ~this.a.ay;
        this.a.bm = this.a.aB ^ this.a.bm;
        this.a.aN = this.a.a | this.a.bm;
        this.a.aN = this.a.bj ^ this.a.aN;
        this.a.bm = this.a.a | this.a.bm;
        this.a.bm = this.a.ay ^ this.a.bm;
        this.a.bj = this.a.y & ~this.a.G;
        this.a.bj = this.a.bq ^ this.a.bj;
        this.a.bj = this.a.a | this.a.bj;
        this.a.bj = this.a.bM ^ this.a.bj;
        this.a.aB = this.a.y & ~this.a.aB;
        this.a.aB = this.a.ci ^ this.a.aB;
        this.a.aB = this.a.a | this.a.aB;
        this.a.aB = this.a.cf ^ this.a.aB;
        this.a.cf = this.a.y & ~this.a.G;
        // (y & ~G) ^ G equals G | y. With G = 1100 and y = 1010, y & ~G = 0010, and the XOR gives
        // 1110.
        this.a.cf = this.a.G ^ this.a.cf;
        this.a.ci = this.a.cf & ~this.a.a;
        this.a.ci = this.a.y ^ this.a.ci;
        this.a.cf = this.a.a | this.a.cf;
        this.a.ay = this.a.y & this.a.ay;
        this.a.ay = this.a.G ^ this.a.ay;
        this.a.cf = this.a.ay ^ this.a.cf;
        this.a.bM = this.a.a | this.a.ay;
        this.a.bM = this.a.aZ ^ this.a.bM;
        this.a.bq = this.a.y & ~this.a.G;
        this.a.bq = this.a.a | this.a.bq;
        this.a.bq = this.a.bw ^ this.a.bq;
        this.a.bU = this.a.y & this.a.bU;
        this.a.bU = this.a.q ^ this.a.bU;
        this.a.bU = this.a.a & this.a.bU;
        this.a.bU = this.a.aZ ^ this.a.bU;
        // ch still holds bv ^ (t | ch) from the t block. It is widened by af, combined with be,
        // masked by B and joined with ax before updating S.
        this.a.aJ = this.a.ch ^ this.a.aJ;
        this.a.aJ = this.a.af | this.a.aJ;
        this.a.aJ = this.a.be ^ this.a.aJ;
        this.a.aJ = this.a.aJ & this.a.B;
        this.a.aJ = this.a.ax ^ this.a.aJ;
        // S is XOR-updated. The next steps form masks of S and g and combine them with C and K.
        this.a.S = this.a.aJ ^ this.a.S;
        this.a.aJ = this.a.S & ~this.a.g;
        this.a.ax = this.a.g & ~this.a.S;
        this.a.be = this.a.ax & ~this.a.C;
        this.a.be = this.a.ax ^ this.a.be;
        this.a.be = this.a.be & ~this.a.K;
        this.a.ax = this.a.ax & ~this.a.C;
        this.a.ax = this.a.aJ ^ this.a.ax;
        this.a.ch = this.a.ax & ~this.a.K;
        this.a.ax = this.a.ax & ~this.a.K;
        this.a.aZ = this.a.S ^ this.a.g;
        this.a.bw = this.a.aZ & ~this.a.C;
        this.a.cg = this.a.S & this.a.g;
        // cg = S & g, so g & ~cg is g & ~S. With g = 1100 and S = 1010, cg = 1000 and bl = 0100.
        this.a.bl = this.a.g & ~this.a.cg;
        this.a.at = this.a.bl ^ this.a.at;
        this.a.bv = this.a.C | this.a.bl;
        this.a.bv = this.a.aJ ^ this.a.bv;
        this.a.bv = this.a.bv ^ this.a.K;
        this.a.bh = this.a.bl ^ this.a.bh;
        this.a.bE = this.a.bh & ~this.a.K;
        this.a.ax = this.a.bh ^ this.a.ax;
        this.a.n = this.a.cg ^ this.a.n;
        this.a.ce = this.a.n ^ this.a.ce;
        this.a.aO = this.a.cg & ~this.a.C;
        this.a.aO = this.a.aO & ~this.a.K;
        this.a.aO = this.a.bl ^ this.a.aO;
        this.a.bl = this.a.C | this.a.cg;
        this.a.ap = this.a.g | this.a.S;
        this.a.bk = this.a.ap & ~this.a.C;
        this.a.bt = this.a.C | this.a.ap;
        // (C | ap) ^ ap gives C & ~ap. With C = 1100 and ap = 1010, C | ap = 1110, and XOR 1010
        // gives 0100.
        this.a.bt = this.a.ap ^ this.a.bt;
        this.a.bt = this.a.bt ^ this.a.K;
        this.a.ah = this.a.C | this.a.ap;
        this.a.ah = this.a.aJ ^ this.a.ah;
        // au has held g | K since K was updated. It is finally combined here with ah = aJ ^ (C |
        // ap).
        this.a.au = this.a.ah ^ this.a.au;
        this.a.ah = this.a.ap & ~this.a.C;
        this.a.ah = this.a.cg ^ this.a.ah;
        this.a.ah = this.a.ah & ~this.a.K;
        this.a.aJ = this.a.ap & ~this.a.g;
        this.a.ch = this.a.aJ ^ this.a.ch;
        this.a.bw = this.a.aJ ^ this.a.bw;
        this.a.by = this.a.bw ^ this.a.by;
        this.a.bw = this.a.K & ~this.a.bw;
        this.a.bw = this.a.bh ^ this.a.bw;
        this.a.bh = this.a.C | this.a.aJ;
        this.a.bh = this.a.cg ^ this.a.bh;
        this.a.bE = this.a.bh ^ this.a.bE;
        this.a.bk = this.a.aJ ^ this.a.bk;
        this.a.bk = this.a.K | this.a.bk;
        this.a.bk = this.a.n ^ this.a.bk;
        this.a.ap = this.a.C | this.a.ap;
        this.a.ap = this.a.aZ ^ this.a.ap;
        this.a.ah = this.a.ap ^ this.a.ah;
        // W still holds its update from the ah chain. Here it is masked by aA and XORed with ar,
        // and the result flows through aI into b.
        this.a.W = this.a.aA & this.a.W;
        this.a.W = this.a.ar ^ this.a.W;
        this.a.aI = this.a.W | this.a.aI;
        this.a.aI = this.a.bB ^ this.a.aI;
        // b is XOR-updated. The next steps mask b against r, z, H and j and feed bB, av, aA and
        // aZ.
        this.a.b = this.a.aI ^ this.a.b;
        this.a.aI = this.a.r & this.a.b;
        this.a.bB = this.a.r & ~this.a.aI;
        this.a.bB = this.a.z | this.a.bB;
        this.a.bB = this.a.H & this.a.bB;
        // av still holds z | r from the start of the method, and bD still holds its early value;
        // both are consumed in these steps.
        this.a.av = this.a.aI ^ this.a.av;
        this.a.av = this.a.H & ~this.a.av;
        this.a.bD = this.a.av ^ this.a.bD;
        this.a.bD = this.a.al | this.a.bD;
        this.a.av = this.a.aI & ~this.a.z;
        this.a.av = this.a.aI ^ this.a.av;
        this.a.aI = this.a.H & this.a.av;
        this.a.av = this.a.H & ~this.a.av;
        this.a.W = this.a.b ^ this.a.r;
        this.a.ar = this.a.z | this.a.W;
        this.a.aA = this.a.z | this.a.W;
        // ar and aA both took z | W. XORing aA with W reduces it to z & ~W. With z = 1100 and W =
        // 1010, 1110 becomes 0100.
        this.a.aA = this.a.W ^ this.a.aA;
        this.a.aA = this.a.H & ~this.a.aA;
        this.a.ap = this.a.W & ~this.a.z;
        // (W & ~z) ^ W equals W & z. With W = 1100 and z = 1010, that is 0100 and then 1000.
        this.a.ap = this.a.W ^ this.a.ap;
        this.a.aI = this.a.ap ^ this.a.aI;
        this.a.bB = this.a.ap ^ this.a.bB;
        // aH has held r & ~z since the start and is combined with W = b ^ r here.
        this.a.aH = this.a.W ^ this.a.aH;
        this.a.aA = this.a.aH ^ this.a.aA;
        this.a.aA = this.a.j | this.a.aA;
        this.a.aA = this.a.bB ^ this.a.aA;
        this.a.aA = this.a.al | this.a.aA;
        this.a.bB = this.a.H & this.a.aH;
        this.a.aH = this.a.aH & ~this.a.H;
        this.a.W = this.a.z | this.a.W;
        this.a.W = this.a.b ^ this.a.W;
        this.a.ap = this.a.b & ~this.a.r;
        this.a.ap = this.a.ap ^ this.a.z;
        this.a.aH = this.a.ap ^ this.a.aH;
        this.a.aZ = this.a.z | this.a.b;
        this.a.aZ = this.a.H & ~this.a.aZ;
        this.a.aZ = this.a.W ^ this.a.aZ;
        this.a.aZ = this.a.aZ & ~this.a.j;
        this.a.W = this.a.b | this.a.r;
        this.a.n = this.a.H & this.a.W;
        this.a.n = this.a.ap ^ this.a.n;
        this.a.aZ = this.a.n ^ this.a.aZ;
        this.a.W = this.a.W & ~this.a.r;
        this.a.bB = this.a.W ^ this.a.bB;
        this.a.bB = this.a.j | this.a.bB;
        this.a.bB = this.a.aI ^ this.a.bB;
        this.a.bB = this.a.al & this.a.bB;
        this.a.an = this.a.b | this.a.an;
        this.a.an = this.a.aT ^ this.a.an;
        // ai is XOR-updated and becomes the mask for the whole following block with w, M and aa.
        this.a.ai = this.a.an ^ this.a.ai;
        this.a.an = this.a.M | this.a.ai;
        this.a.by = this.a.ai & ~this.a.by;
        this.a.by = this.a.ax ^ this.a.by;
        this.a.at = this.a.ai & this.a.at;
        this.a.at = this.a.be ^ this.a.at;
        this.a.at = this.a.at | this.a.aa;
        this.a.be = this.a.ai & ~this.a.w;
        this.a.ax = this.a.w | this.a.be;
        this.a.aQ = this.a.ai & ~this.a.aQ;
        this.a.aQ = this.a.bE ^ this.a.aQ;
        this.a.bl = this.a.ai & ~this.a.bl;
        this.a.bl = this.a.ch ^ this.a.bl;
        this.a.bl = this.a.aa | this.a.bl;
        this.a.ch = this.a.w | this.a.ai;
        this.a.aO = this.a.ai & this.a.aO;
        this.a.aO = this.a.bv ^ this.a.aO;
        this.a.at = this.a.aO ^ this.a.at;
        // d was used as a mask throughout with its old value. Only the af-derived steps near the
        // end see this new d.
        this.a.d = this.a.at ^ this.a.d;
        this.a.ah = this.a.ai & ~this.a.ah;
        this.a.ah = this.a.bw ^ this.a.ah;
        this.a.bl = this.a.ah ^ this.a.bl;
        this.a.bl = this.a.bl ^ this.a.r;
        this.a.ah = this.a.ai & this.a.w;
        this.a.bw = this.a.w & ~this.a.ai;
        this.a.at = this.a.M & ~this.a.bw;
        this.a.aO = this.a.w & ~this.a.bw;
        this.a.au = this.a.ai & this.a.au;
        this.a.au = this.a.bt ^ this.a.au;
        this.a.au = this.a.aa | this.a.au;
        this.a.au = this.a.aQ ^ this.a.au;
        // x was read earlier with its old value as a mask for aq, cd and ay. It is XOR-updated
        // here, and the later steps on p read this new x.
        this.a.x = this.a.au ^ this.a.x;
        this.a.ce = this.a.ai & this.a.ce;
        this.a.ce = this.a.bk ^ this.a.ce;
        this.a.ce = this.a.ce & ~this.a.aa;
        this.a.ce = this.a.by ^ this.a.ce;
        // f is XOR-updated. From here on, f, B, aG, L and v form the next group of masks.
        this.a.f = this.a.ce ^ this.a.f;
        this.a.ce = this.a.ai ^ this.a.w;
        this.a.bx = this.a.b | this.a.bx;
        this.a.bx = this.a.aC ^ this.a.bx;
        // k is XOR-updated. Later it is read only as a mask, in k & … or k & ~… steps.
        this.a.k = this.a.bx ^ this.a.k;
        this.a.bx = this.a.b & ~this.a.z;
        this.a.bx = this.a.r ^ this.a.bx;
        this.a.av = this.a.bx ^ this.a.av;
        this.a.bx = this.a.z | this.a.b;
        // (z | b) ^ b gives z & ~b. With z = 1100 and b = 1010, z | b = 1110, and XOR 1010 gives
        // 0100.
        this.a.bx = this.a.b ^ this.a.bx;
        this.a.aC = this.a.H & ~this.a.bx;
        this.a.aC = this.a.ar ^ this.a.aC;
        this.a.aC = this.a.j | this.a.aC;
        this.a.bH = this.a.b | this.a.bH;
        this.a.bH = this.a.bW ^ this.a.bH;
        // i is XOR-updated. Then bV, cb, ay, bq, cf, ci and bg are each masked by i or ~i and
        // combined with ak.
        this.a.i = this.a.bH ^ this.a.i;
        this.a.bV = this.a.i & this.a.bV;
        this.a.bV = this.a.bm ^ this.a.bV;
        this.a.bV = this.a.ak & this.a.bV;
        this.a.cb = this.a.i & this.a.cb;
        this.a.cb = this.a.aB ^ this.a.cb;
        this.a.cb = this.a.cb | this.a.ak;
        this.a.ay = this.a.i & this.a.ay;
        this.a.ay = this.a.bJ ^ this.a.ay;
        this.a.ay = this.a.ak | this.a.ay;
        this.a.bq = this.a.i & this.a.bq;
        this.a.bq = this.a.aN ^ this.a.bq;
        this.a.bq = this.a.bq & ~this.a.ak;
        this.a.cf = this.a.i & this.a.cf;
        this.a.cf = this.a.bj ^ this.a.cf;
        this.a.ay = this.a.cf ^ this.a.ay;
        this.a.P = this.a.ay ^ this.a.P;
        this.a.ci = this.a.i & ~this.a.ci;
        this.a.ci = this.a.bM ^ this.a.ci;
        this.a.cb = this.a.ci ^ this.a.cb;
        // B is XOR-updated. The next steps pair f with B in four forms, and B is later paired with
        // the new t.
        this.a.B = this.a.cb ^ this.a.B;
        this.a.cb = this.a.f & ~this.a.B;
        this.a.cb = this.a.f ^ this.a.cb;
        this.a.bM = this.a.B | this.a.f;
        this.a.ay = this.a.f ^ this.a.B;
        this.a.cf = this.a.f & ~this.a.B;
        this.a.bV = this.a.ci ^ this.a.bV;
        // F was read with its old value in the p/N block. Its new value is read only at the end,
        // when paired with p and N.
        this.a.F = this.a.bV ^ this.a.F;
        this.a.bg = this.a.i & this.a.bg;
        this.a.bg = this.a.bU ^ this.a.bg;
        this.a.bq = this.a.bg ^ this.a.bq;
        // aG is XOR-updated from bq and is used later as a mask throughout the v/L/f block.
        this.a.aG = this.a.bq ^ this.a.aG;
        this.a.bq = this.a.f | this.a.aG;
        this.a.bg = this.a.f & ~this.a.aG;
        // am is masked by ~b, and ag is updated from it. ag then becomes the mask for the I/Q/Y
        // group that follows.
        this.a.am = this.a.am & ~this.a.b;
        this.a.am = this.a.bP ^ this.a.am;
        this.a.ag = this.a.am ^ this.a.ag;
        this.a.am = this.a.Q & this.a.ag;
        this.a.bP = this.a.I ^ this.a.ag;
        this.a.bU = this.a.Q & this.a.bP;
        this.a.bV = this.a.I & ~this.a.ag;
        // bV = I & ~ag, so ag | bV equals ag | I.
        this.a.ci = this.a.ag | this.a.bV;
        this.a.bj = this.a.I | this.a.ag;
        this.a.aN = this.a.ag & ~this.a.I;
        // aN = ag & ~I, so ag & ~aN equals ag & I. With ag = 1100 and I = 1010, aN = 0100 and bJ =
        // 1000.
        this.a.bJ = this.a.ag & ~this.a.aN;
        this.a.aB = this.a.Y & ~this.a.aN;
        this.a.bm = this.a.b & ~this.a.z;
        this.a.bH = this.a.bm & ~this.a.H;
        this.a.bH = this.a.j | this.a.bH;
        this.a.bH = this.a.aH ^ this.a.bH;
        this.a.bD = this.a.bH ^ this.a.bD;
        // O is XOR-updated. O then masks bK, aL, aR and aP, which give p, L and t their second
        // update of the call.
        this.a.O = this.a.bD ^ this.a.O;
        this.a.bK = this.a.O & ~this.a.bK;
        this.a.bK = this.a.bG ^ this.a.bK;
        // Second update of p. bK, bG and bD read this new value at once.
        this.a.p = this.a.bK ^ this.a.p;
        this.a.bK = this.a.p & ~this.a.x;
        this.a.bG = this.a.F | this.a.p;
        this.a.bD = this.a.p & this.a.x;
        this.a.aL = this.a.O & ~this.a.aL;
        this.a.aL = this.a.cc ^ this.a.aL;
        this.a.aL = this.a.aL ^ this.a.b;
        this.a.cc = this.a.aL & this.a.bl;
        this.a.aR = this.a.O & ~this.a.aR;
        this.a.aR = this.a.bd ^ this.a.aR;
        // Second update of L. The v/f/aG block below reads this value.
        this.a.L = this.a.aR ^ this.a.L;
        this.a.aR = this.a.L & ~this.a.f;
        this.a.bd = this.a.f | this.a.L;
        this.a.aP = this.a.O & this.a.aP;
        this.a.aP = this.a.cd ^ this.a.aP;
        // Second update of t, which aP and cd then mask against B.
        this.a.t = this.a.aP ^ this.a.t;
        this.a.aP = this.a.t & ~this.a.B;
        this.a.cd = this.a.B | this.a.t;
        this.a.bm = this.a.H & this.a.bm;
        this.a.bm = this.a.bx ^ this.a.bm;
        this.a.bm = this.a.j | this.a.bm;
        this.a.bm = this.a.av ^ this.a.bm;
        this.a.bB = this.a.bm ^ this.a.bB;
        // A is XOR-updated. The large block that follows masks A against I, ag, Q, bF, c and Y.
        this.a.A = this.a.bB ^ this.a.A;
        this.a.bB = this.a.A & ~this.a.bj;
        this.a.bB = this.a.Q & this.a.bB;
        this.a.av = this.a.A & ~this.a.ag;
        this.a.av = this.a.Q | this.a.av;
        this.a.bj = this.a.bj ^ this.a.A;
        this.a.bB = this.a.bj ^ this.a.bB;
        this.a.bx = this.a.A & this.a.I;
        this.a.bx = this.a.ag ^ this.a.bx;
        this.a.bx = this.a.Q & this.a.bx;
        this.a.bH = this.a.A & ~this.a.aN;
        this.a.bH = this.a.bV ^ this.a.bH;
        this.a.aH = this.a.Q & this.a.bH;
        this.a.aH = this.a.bJ ^ this.a.aH;
        this.a.bW = this.a.A & this.a.ci;
        this.a.bW = this.a.I ^ this.a.bW;
        this.a.am = this.a.bW ^ this.a.am;
        this.a.am = this.a.Y & this.a.am;
        this.a.bW = this.a.bF | this.a.A;
        this.a.ar = this.a.c | this.a.bW;
        this.a.bW = this.a.c | this.a.bW;
        this.a.bW = this.a.A ^ this.a.bW;
        this.a.by = this.a.A & ~this.a.I;
        this.a.by = this.a.bP ^ this.a.by;
        this.a.bk = this.a.Q & this.a.by;
        this.a.by = this.a.by & ~this.a.Q;
        this.a.au = this.a.A & ~this.a.bJ;
        this.a.au = this.a.ag ^ this.a.au;
        this.a.aQ = this.a.A & this.a.bF;
        this.a.bt = this.a.aQ & ~this.a.I;
        this.a.bt = this.a.bo ^ this.a.bt;
        this.a.bt = this.a.bt & ~this.a.bb;
        this.a.bv = this.a.aQ & ~this.a.c;
        this.a.bE = this.a.aQ ^ this.a.c;
        this.a.bE = this.a.bE | this.a.I;
        this.a.bE = this.a.aQ ^ this.a.bE;
        this.a.bE = this.a.bb | this.a.bE;
        this.a.aT = this.a.A & ~this.a.aN;
        this.a.aT = this.a.aN ^ this.a.aT;
        this.a.aT = this.a.aT & ~this.a.Q;
        this.a.aT = this.a.bH ^ this.a.aT;
        this.a.aB = this.a.aT ^ this.a.aB;
        this.a.aT = this.a.bF ^ this.a.A;
        this.a.ar = this.a.aT ^ this.a.ar;
        this.a.bH = this.a.I & this.a.ar;
        this.a.bH = this.a.bb | this.a.bH;
        this.a.ar = this.a.I & ~this.a.ar;
        this.a.aI = this.a.c | this.a.aT;
        this.a.W = this.a.aI | this.a.I;
        this.a.W = this.a.bW ^ this.a.W;
        this.a.bE = this.a.W ^ this.a.bE;
        this.a.bE = this.a.k & this.a.bE;
        this.a.aI = this.a.aI & ~this.a.I;
        this.a.W = this.a.A & ~this.a.bF;
        this.a.aS = this.a.W ^ this.a.aS;
        this.a.aS = this.a.aS & ~this.a.bb;
        this.a.bW = this.a.W ^ this.a.c;
        this.a.W = this.a.A & ~this.a.W;
        this.a.W = this.a.c | this.a.W;
        this.a.W = this.a.aQ ^ this.a.W;
        this.a.W = this.a.I & ~this.a.W;
        this.a.W = this.a.aT ^ this.a.W;
        this.a.n = this.a.A & this.a.aN;
        this.a.n = this.a.aN ^ this.a.n;
        this.a.n = this.a.Q & ~this.a.n;
        this.a.n = this.a.bj ^ this.a.n;
        this.a.am = this.a.n ^ this.a.am;
        this.a.n = this.a.A & ~this.a.I;
        this.a.n = this.a.ag ^ this.a.n;
        this.a.by = this.a.n ^ this.a.by;
        this.a.by = this.a.Y & ~this.a.by;
        this.a.bj = this.a.Q & ~this.a.n;
        this.a.bj = this.a.au ^ this.a.bj;
        this.a.bj = this.a.Y & this.a.bj;
        this.a.au = this.a.A & ~this.a.bP;
        this.a.au = this.a.bP ^ this.a.au;
        this.a.bU = this.a.au ^ this.a.bU;
        this.a.bU = this.a.Y & ~this.a.bU;
        this.a.bU = this.a.aH ^ this.a.bU;
        this.a.bU = this.a.e | this.a.bU;
        this.a.au = this.a.Q & ~this.a.au;
        this.a.aH = this.a.A & ~this.a.bV;
        this.a.aH = this.a.bP ^ this.a.aH;
        this.a.aH = this.a.Q | this.a.aH;
        this.a.aH = this.a.n ^ this.a.aH;
        this.a.bj = this.a.aH ^ this.a.bj;
        this.a.bU = this.a.bj ^ this.a.bU;
        // Second update of h. bG is then masked by the new h.
        this.a.h = this.a.bU ^ this.a.h;
        this.a.bG = this.a.h & this.a.bG;
        this.a.bU = this.a.A & ~this.a.I;
        this.a.bU = this.a.bJ ^ this.a.bU;
        this.a.bJ = this.a.Q & ~this.a.bU;
        this.a.bJ = this.a.bU ^ this.a.bJ;
        this.a.bU = this.a.A & this.a.ag;
        this.a.bU = this.a.bP ^ this.a.bU;
        this.a.bP = this.a.Q & this.a.bU;
        this.a.bP = this.a.I ^ this.a.bP;
        this.a.bP = this.a.Y & this.a.bP;
        this.a.bP = this.a.bx ^ this.a.bP;
        this.a.bP = this.a.e | this.a.bP;
        this.a.av = this.a.bU ^ this.a.av;
        this.a.by = this.a.av ^ this.a.by;
        this.a.bP = this.a.by ^ this.a.bP;
        // v is XOR-updated. The next steps build the combinations of v, L, f and aG that feed bd,
        // av, aH, bg, bj, bP, aR and bq.
        this.a.v = this.a.bP ^ this.a.v;
        this.a.bP = this.a.L & ~this.a.v;
        // bP = L & ~v, so L & ~bP equals L & v. With L = 1100 and v = 1010, bP = 0100 and by =
        // 1000.
        this.a.by = this.a.L & ~this.a.bP;
        this.a.bd = this.a.bP ^ this.a.bd;
        this.a.bd = this.a.bd & ~this.a.aG;
        this.a.bd = this.a.v ^ this.a.bd;
        this.a.av = this.a.f | this.a.bP;
        this.a.av = this.a.L ^ this.a.av;
        this.a.av = this.a.aG | this.a.av;
        this.a.bU = this.a.f | this.a.bP;
        this.a.bx = this.a.bP & ~this.a.f;
        this.a.bj = this.a.v & ~this.a.L;
        this.a.aH = this.a.f | this.a.bj;
        this.a.n = this.a.f | this.a.bj;
        this.a.n = this.a.by ^ this.a.n;
        this.a.by = this.a.L | this.a.bj;
        this.a.aH = this.a.by ^ this.a.aH;
        this.a.aH = this.a.aG | this.a.aH;
        this.a.by = this.a.by & ~this.a.f;
        this.a.by = this.a.v ^ this.a.by;
        this.a.aH = this.a.by ^ this.a.aH;
        this.a.bj = this.a.bj & ~this.a.f;
        this.a.bj = this.a.bP ^ this.a.bj;
        this.a.bg = this.a.bj ^ this.a.bg;
        this.a.bj = this.a.L | this.a.v;
        this.a.aR = this.a.bj ^ this.a.aR;
        this.a.bj = this.a.aG & ~this.a.aR;
        this.a.bj = this.a.v ^ this.a.bj;
        this.a.av = this.a.aR ^ this.a.av;
        this.a.aR = this.a.v ^ this.a.f;
        this.a.bP = this.a.aR | this.a.aG;
        this.a.bP = this.a.bx ^ this.a.bP;
        this.a.aR = this.a.aR | this.a.aG;
        this.a.aR = this.a.n ^ this.a.aR;
        this.a.n = this.a.v ^ this.a.L;
        this.a.bU = this.a.n ^ this.a.bU;
        this.a.bq = this.a.bU ^ this.a.bq;
        this.a.bU = this.a.A & this.a.ci;
        this.a.au = this.a.bU ^ this.a.au;
        this.a.au = this.a.Y & this.a.au;
        this.a.au = this.a.bB ^ this.a.au;
        this.a.au = this.a.au & ~this.a.e;
        this.a.au = this.a.aB ^ this.a.au;
        // Second update of af. The masks that follow combine the new af with P and d, several into
        // separate fields with equal values such as af & P. None of them is read again in this
        // call, so they are left for later reads of the pr.
        this.a.af = this.a.au ^ this.a.af;
        this.a.au = this.a.af & ~this.a.P;
        this.a.aB = this.a.af & ~this.a.P;
        this.a.bB = this.a.af & this.a.P;
        this.a.bU = this.a.af & this.a.P;
        this.a.n = this.a.af & this.a.d;
        this.a.bx = this.a.P ^ this.a.af;
        this.a.bx = this.a.d & this.a.bx;
        this.a.by = this.a.af & this.a.P;
        this.a.ci = this.a.A & this.a.ci;
        this.a.ci = this.a.bV ^ this.a.ci;
        this.a.bk = this.a.ci ^ this.a.bk;
        this.a.bk = this.a.Y & ~this.a.bk;
        this.a.bk = this.a.bJ ^ this.a.bk;
        this.a.bk = this.a.bk & ~this.a.e;
        this.a.bk = this.a.am ^ this.a.bk;
        // V is XOR-updated from bk. This is its only use in the call.
        this.a.V = this.a.bk ^ this.a.V;
        this.a.bk = this.a.bF & ~this.a.A;
        // bk = bF & ~A, so bk | A equals bF | A. With bF = 1100 and A = 1010, bk = 0100 and am =
        // 1110.
        this.a.am = this.a.bk | this.a.A;
        this.a.bJ = this.a.am & ~this.a.c;
        this.a.bJ = this.a.bF ^ this.a.bJ;
        this.a.aI = this.a.bJ ^ this.a.aI;
        this.a.bH = this.a.aI ^ this.a.bH;
        this.a.bE = this.a.bH ^ this.a.bE;
        // bE is finished by XOR with z and then paired with bl. Both bl | bE and bE & ~bl are
        // written twice, into separate fields.
        this.a.bE = this.a.bE ^ this.a.z;
        this.a.bH = this.a.bl | this.a.bE;
        this.a.aI = this.a.bE & ~this.a.bl;
        this.a.ci = this.a.bl | this.a.bE;
        this.a.bV = this.a.bE & ~this.a.bl;
        this.a.ar = this.a.bJ ^ this.a.ar;
        this.a.am = this.a.am & ~this.a.c;
        this.a.am = this.a.am & ~this.a.I;
        this.a.am = this.a.bv ^ this.a.am;
        this.a.am = this.a.k & ~this.a.am;
        this.a.bL = this.a.bk ^ this.a.bL;
        this.a.bL = this.a.bL | this.a.I;
        this.a.bL = this.a.c ^ this.a.bL;
        this.a.bL = this.a.bb | this.a.bL;
        this.a.bv = this.a.c | this.a.bk;
        this.a.bv = this.a.bF ^ this.a.bv;
        this.a.aN = this.a.I & this.a.bv;
        this.a.aN = this.a.bW ^ this.a.aN;
        this.a.aN = this.a.aN & ~this.a.bb;
        this.a.aN = this.a.W ^ this.a.aN;
        this.a.bv = this.a.bv & ~this.a.I;
        this.a.bv = this.a.aT ^ this.a.bv;
        this.a.bL = this.a.bv ^ this.a.bL;
        this.a.bv = this.a.bk & ~this.a.c;
        // (bk & ~c) ^ bk gives bk & c. With bk = 1100 and c = 1010, that is 0100 and then 1000.
        this.a.bv = this.a.bk ^ this.a.bv;
        this.a.bv = this.a.I & this.a.bv;
        this.a.bv = this.a.bo ^ this.a.bv;
        this.a.bt = this.a.bv ^ this.a.bt;
        this.a.bt = this.a.k & ~this.a.bt;
        this.a.bt = this.a.aN ^ this.a.bt;
        // N is the last field updated by XOR in this call. The final steps form N and F masks: bt
        // and bv both N & ~F, bo and W both N & F, and aN = F ^ N.
        this.a.N = this.a.bt ^ this.a.N;
        this.a.bt = this.a.N & ~this.a.F;
        this.a.aN = this.a.F ^ this.a.N;
        this.a.bv = this.a.N & ~this.a.F;
        this.a.bo = this.a.N & this.a.F;
        this.a.W = this.a.N & this.a.F;
        // The last write of the call. Nothing after it in this method reads ap, so aT ^ (c | bk)
        // stays there for later reads of the pr.
        this.a.ap = this.a.c | this.a.bk;
        this.a.ap = this.a.aT ^ this.a.ap;
    }
}
