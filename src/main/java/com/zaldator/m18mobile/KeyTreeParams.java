/*
 * Holds the seed material and per-level tree parameters of a layered key tree and converts them to
 * and from a nested positional structure. One constructor takes short and int arrays and stores
 * them in byte form through the fl4 helpers. The other reads the same fields back from nested
 * elements. f() writes them in the same order: version or key id, chain seeds, root seed, node
 * seeds, key seed, level indices, then one entry per tree. The getters convert the stored bytes
 * back to short and int arrays. The parsing constructor and f() must keep the same element order
 * and nesting.
 */
package com.zaldator.m18mobile;

public class KeyTreeParams extends n2
{

    /**
     * Only one of keyId and version is set: the array constructor always sets version to 1, and
     * the parsing constructor picks one from the type of the first element.
     */
    public p2   keyId    ;
    public k2 version;
    /**
     * Seed arrays are kept as bytes; the getters below convert them back on each call.
     */
    public byte[][] chainSeeds;
    public byte[] rootSeed;
    public byte[][] nodeSeeds;
    public byte[] keySeed;
    public byte[] levelIndices;
    public c42[] treeParams;

    /**
     * Every array argument is converted to byte form; treeParams is stored as passed.
     */
    public KeyTreeParams(
            short[][]         chainSeeds,
            short[]           rootSeed,
            short[][]         nodeSeeds,
            short[]           keySeed,
            int[]             levelIndices,
            c42[] treeParams)
    {
        this.version = new k2(1L);
        this.chainSeeds = fl4.c(chainSeeds);
        this.rootSeed = fl4.a(rootSeed);
        this.nodeSeeds = fl4.c(nodeSeeds);
        this.keySeed = fl4.a(keySeed);
        this.levelIndices = fl4.h(levelIndices);
        this.treeParams = treeParams;
    }

    /**
     * constructor from an ASN.1 sequence
     */
    public KeyTreeParams(x2 seq)
    {
        // The first element decides whether the object carries a version or a key id, and the
        // other field stays null.
        if (seq.B(0) instanceof k2)
        {
            this.version = k2.z(seq.B(0));
        }
        else
        {
            this.keyId = p2.C(seq.B(0));
        }

        x2 chainSeedsSeq = (x2)seq.B(1);

        this.chainSeeds = new byte[chainSeedsSeq.size()][];
        for (int i=0; i<chainSeedsSeq.size(); i++)
        {
            this.chainSeeds[i] = ((q2)chainSeedsSeq.B(i)).A();
        }

        // Root seed, key seed and level indices are each wrapped one level deeper, so element 0 of
        // their container is read; f() writes them the same way.
        this.rootSeed = ((q2)((x2)seq.B(2)).B(0)).A();

        x2 nodeSeedsSeq = (x2)seq.B(3);

        this.nodeSeeds = new byte[nodeSeedsSeq.size()][];
        for (int i=0; i<nodeSeedsSeq.size(); i++)
        {
            this.nodeSeeds[i] = ((q2)nodeSeedsSeq.B(i)).A();
        }

        this.keySeed = ((q2)((x2)seq.B(4)).B(0)).A();

        this.levelIndices = ((q2)((x2)seq.B(5)).B(0)).A();

        x2 levelTrees = (x2)seq.B(6);

        // One slot per level tree: left and right seeds nest two levels deep, session keys one
        // level, and each tree has a single hash start.
        byte[][][][] leftSeeds = new byte[levelTrees.size()][][][];
        byte[][][][] rightSeeds = new byte[levelTrees.size()][][][];
        byte[][][]       sessionKeys = new byte[levelTrees.size()][][];
        byte[][]       hashStarts = new byte[levelTrees.size()][];


        for (int i=0; i<levelTrees.size(); i++)
        {
            x2 chainLevelSequence = (x2)levelTrees.B(i);

            x2 leftSeedsSeq =
                    (x2)chainLevelSequence.B(0);

            leftSeeds[i] = new byte[leftSeedsSeq.size()][][];
            for (int j=0; j<leftSeedsSeq.size(); j++)
            {
                x2 leftLevelSeq =
                        (x2)leftSeedsSeq.B(j);
                leftSeeds[i][j] = new byte[leftLevelSeq.size()][];
                for (int k=0; k<leftLevelSeq.size(); k++)
                {
                    leftSeeds[i][j][k] =
                            ((q2)leftLevelSeq.B(k)).A();
                }
            }

            x2 rightSeedsSeq =
                    (x2)chainLevelSequence.B(1);
            rightSeeds[i] = new byte[rightSeedsSeq.size()][][];
            for (int j=0; j<rightSeedsSeq.size(); j++)
            {
                x2 rightLevelSeq =
                        (x2)rightSeedsSeq.B(j);
                rightSeeds[i][j] = new byte[rightLevelSeq.size()][];
                for (int k=0; k<rightLevelSeq.size(); k++)
                {
                    rightSeeds[i][j][k] =
                            ((q2)rightLevelSeq.B(k)).A();
                }
            }

            x2 sessionKeysSeq =
                    (x2)chainLevelSequence.B(2);
            sessionKeys[i] = new byte[sessionKeysSeq.size()][];
            for (int j=0; j<sessionKeysSeq.size(); j++)
            {
                sessionKeys[i][j] =
                        ((q2)sessionKeysSeq.B(j)).A();
            }


            // The hash start sits directly at index 3, not inside its own container, matching how
            // f() appends it.
            hashStarts[i] =
                    ((q2)chainLevelSequence.B(3)).A();
        }

        // The tree count is one less than the number of level indices, and tree t takes indices t
        // and t+1 as its bounds. Four indices give three trees bounded by (0,1), (1,2) and (2,3).
        // Fewer level trees than that count throws an index error, and empty level indices give a
        // negative array size.
        this.treeParams = new c42[levelIndices.length - 1];
        for (int t = 0; t < treeParams.length; t++)
        {
            treeParams[t] = new c42(
                    levelIndices[t], levelIndices[t + 1],
                    fl4.f(leftSeeds[t]),
                    fl4.f(rightSeeds[t]),
                    fl4.d(sessionKeys[t]),
                    fl4.b(hashStarts[t])
            );
        }
    }

    /**
     * Utility method for converting an object to KeyTreeParams
     *
     * @param  obj the object to convert
     * @return KeyTreeParams
     */
    public static KeyTreeParams fromObject(Object obj)
    {
        // An existing instance is returned as is, null yields null, and anything else is parsed.
        if (obj instanceof KeyTreeParams)
        {
            return (KeyTreeParams)obj;
        }
        else if (obj != null)
        {
            return new KeyTreeParams(x2.A(obj));
        }
        else
        {
            return null;
        }
    }

    @Override
    public u2 f()
    {
        b2 vec =
                new b2();

        // Version is written when present, otherwise the key id.
        vec.a((version != null) ? version : keyId);

        b2 chainSeedsVector =
                new b2();

        for (int i=0; i<chainSeeds.length; i++)
        {
            chainSeedsVector.a(new
                    ne0(chainSeeds[i]));
        }

        vec.a(new re0(chainSeedsVector));

        b2 rootSeedVector =
                new b2();

        // The root seed gets its own one-element container so the parsing constructor can read
        // element 0.
        rootSeedVector.a(new
                ne0(rootSeed));

        vec.a(new re0(rootSeedVector));

        b2 nodeSeedsVector =
                new b2();

        for (int i=0; i<nodeSeeds.length; i++)
        {
            nodeSeedsVector.a(new
                    ne0(nodeSeeds[i]));
        }

        vec.a(new re0(nodeSeedsVector));

        b2 keySeedVector =
                new b2();

        keySeedVector.a(new
                ne0(keySeed));

        vec.a(new re0(keySeedVector));

        b2 levelIndicesVector =
                new b2();

        levelIndicesVector.a(new
                ne0(levelIndices));

        vec.a(new re0(levelIndicesVector));

        b2 levelsSequence =
                new b2();

        // Per tree, four parts are appended in order: left seeds, right seeds, session keys and
        // the bare hash start.
        for (int i=0; i<treeParams.length; i++)
        {
            b2 chainLevelSequence =
                    new b2();

            byte[][][] leftSeeds = fl4.e(treeParams[i].a());

            b2 leftSeedsSequence =
                    new b2();

            for (int j=0; j<leftSeeds.length; j++)
            {
                b2 leftSeedsLevelSequence =
                        new b2();
                for (int k=0; k<leftSeeds[j].length; k++)
                {
                    leftSeedsLevelSequence.a(new
                            ne0(leftSeeds[j][k]));
                }

                leftSeedsSequence.a(new re0(leftSeedsLevelSequence));
            }
            chainLevelSequence.a(new re0(leftSeedsSequence));

            byte[][][] rightSeeds = fl4.e(treeParams[i].b());

            b2 rightSeedsSequence =
                    new b2();

            for (int j=0; j<rightSeeds.length; j++)
            {
                b2 rightSeedsLevelSequence =
                        new b2();
                for (int k=0; k<rightSeeds[j].length; k++)
                {
                    rightSeedsLevelSequence.a(new
                            ne0(rightSeeds[j][k]));
                }

                rightSeedsSequence.a(new re0(rightSeedsLevelSequence));
            }
            chainLevelSequence.a(new re0(rightSeedsSequence));

            byte[][] sessionKeys = fl4.c(treeParams[i].d());

            b2 sessionKeysSequence =
                    new b2();

            for (int j=0; j<sessionKeys.length; j++)
            {
                sessionKeysSequence.a(new
                        ne0(sessionKeys[j]));
            }

            chainLevelSequence.a(new re0(sessionKeysSequence));

            chainLevelSequence.a(new
                    ne0(fl4.a(treeParams[i].c())));

            levelsSequence.a(new re0(chainLevelSequence));
        }

        vec.a(new re0(levelsSequence));

        return new re0(vec);
    }


    public short[] getRootSeed()
    {
        return fl4.b(this.rootSeed);
    }


    public short[] getKeySeed()
    {
        return fl4.b(this.keySeed);
    }

    public short[][] getChainSeeds()
    {
        return fl4.d(this.chainSeeds);
    }

    public short[][] getNodeSeeds()
    {
        return fl4.d(this.nodeSeeds);
    }

    /**
     * Returns the stored array itself, so changes to it change this object.
     */
    public c42[] getTreeParams()
    {
        return this.treeParams;
    }

    public int[] getLevelIndices()
    {
        // Level indices are stored as one byte each and widened back to int here.
        return fl4.g(this.levelIndices);
    }


}
