/*
 * Converts java.security elliptic-curve specs into the program's own curve descriptors, points and
 * domain parameters. convertSpec builds the curve first, then maps the generator onto that curve,
 * and carries the order, cofactor and seed across; a NamedEcSpec also keeps its name. Prime-field
 * curves pass through CurveRegistry, whose map is built once when the nested class loads. It swaps
 * a plain descriptor for the matching CustomCurveTable entry when the map holds an equal key.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class ECSpecConverter {
    public static class CurveRegistry {
        /**
         * Filled once during class initialisation. Lookups go through HashMap, so a match depends
         * on CurveDescriptor's equals and hashCode.
         */
        public static Map curveMap = buildCurveMap();

        public static Map buildCurveMap() {
            Map names = new HashMap();
            Enumeration en = CustomCurveTable.getNames();
            while (en.hasMoreElements()) {
                String name = (String) en.nextElement();
                // Names come from CustomCurveTable, but the key curve comes from
                // StandardCurveTable; a name with no standard entry is skipped.
                CurveDefinition params = StandardCurveTable.getByName(name);
                if (params != null) {
                    CurveDescriptor c = params.getCurve();
                    // Only prime-field curves are keyed, because convertCurve consults the
                    // registry only for ECFieldFp fields.
                    if (ECUtil.isPrimeCurveField(c)) {
                        names.put(c, CustomCurveTable.getByName(name).getCurve());
                    }
                }
            }
            // Curve25519 is also mapped from a plain prime-field curve with the same parameters
            CurveDescriptor c2 = CustomCurveTable.getByName("Curve25519").getCurve();
            // getA and getB return field elements here, so toBigInteger turns them back into plain
            // integers for the key.
            names.put(new CurveDescriptor.PrimeCurve(c2.getField().getCharacteristic(), c2.getA().toBigInteger(), c2.getB().toBigInteger(), c2.getOrder(), c2.getCofactor(), true), c2);
            return names;
        }

        /**
         * Returns the registered replacement if one exists, otherwise the input unchanged.
         */
        public static CurveDescriptor lookupCurve(CurveDescriptor c) {
            CurveDescriptor stdC = (CurveDescriptor) curveMap.get(c);
            if (stdC != null) {
                return stdC;
            }
            return c;
        }
    }

    public static DomainParameters convertSpec(ECParameterSpec ecSpec) {
        CurveDescriptor c = convertCurve(ecSpec.getCurve());
        // Must follow convertCurve, because the point is created by the resulting descriptor.
        ECPoint3 g = convertPoint(c, ecSpec.getGenerator());
        BigInteger n = ecSpec.getOrder();
        // The int cofactor is widened to BigInteger.
        BigInteger h = BigInteger.valueOf(ecSpec.getCofactor());
        byte[] seed = ecSpec.getCurve().getSeed();
        if (ecSpec instanceof NamedEcSpec) {
            return new NamedKeySpec(((NamedEcSpec) ecSpec).getName(), c, g, n, h, seed);
        }
        return new DomainParameters(c, g, n, h, seed);
    }

    public static CurveDescriptor convertCurve(EllipticCurve ec) {
        ECField field = ec.getField();
        BigInteger a = ec.getA();
        BigInteger b = ec.getB();
        if (field instanceof ECFieldFp) {
            return CurveRegistry.lookupCurve(new CurveDescriptor.PrimeCurve(((ECFieldFp) field).getP(), a, b));
        }
        // Any field that is not ECFieldFp is cast here, so a field of any other class throws
        // ClassCastException. Binary curves never go through the registry.
        ECFieldF2m fieldF2m = (ECFieldF2m) field;
        int m = fieldF2m.getM();
        int[] ks = PolynomialTerms.convertMidTerms(fieldF2m.getMidTermsOfReductionPolynomial());
        // Reads indexes 0 to 2, so the converted middle terms must hold at least three entries.
        return new CurveDescriptor.BinaryCurve(m, ks[0], ks[1], ks[2], a, b);
    }

    public static ECPoint3 convertPoint(CurveDescriptor c, ECPoint point) {
        return c.createPoint(point.getAffineX(), point.getAffineY());
    }
}
