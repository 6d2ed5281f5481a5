/*
 * Stores a grid of bytes as rows of columns, and every accessor takes x before y. Cells start at 0
 * when the array is created, and clear overwrites all of them. toString prints 0 and 1 cells and
 * leaves any other value blank.
 */
package com.syderix.core.qrcode.encoder;

import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Array;

public final class ByteMatrix
{

    private final byte matrix[][];
    private final int width;
    private final int height;

    public ByteMatrix(int columns, int rows)
    {
        // Stored row by row: matrix[y][x]
        matrix = (byte[][])Array.newInstance(Byte.TYPE, new int[] {
            rows, columns
        });
        width = columns;
        height = rows;
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public byte get(int x, int y)
    {
        return matrix[y][x];
    }

    public int getHeight()
    {
        return height;
    }

    public void clear(byte value)
    {
        for (int j = 0; j < height; j++)
        {
            for (int i = 0; i < width; i++)
            {
                matrix[j][i] = value;
            }

        }

    }

    public void set(int x, int y, int value)
    {
        // The narrowing cast keeps the low eight bits, so 256 is stored as 0 and 255 as -1.
        matrix[y][x] = (byte)value;
    }

    public void setBoolean(int x, int y, boolean flag)
    {
        byte row[] = matrix[y];
        byte value;
        if (flag)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        row[x] = value;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * Returns the backing array itself, indexed [y][x], so writes through it change this matrix.
     */
    public byte[][] getMatrix()
    {
        return matrix;
    }

    @Override
    public String toString()
    {
        // The capacity covers two characters per cell plus two spare, but not the newline at the
        // end of each row, so the builder may still grow.
        StringBuilder stringbuilder = new StringBuilder(width * 2 * height + 2);
        for (int j = 0; j < height; j++)
        {
            for (int i = 0; i < width; i++)
            {
                // Values other than 0 and 1 print as two spaces, which keeps the columns aligned.
                switch (matrix[j][i])
                {
                case 0:
                    stringbuilder.append(" 0");
                    break;

                case 1:
                    stringbuilder.append(" 1");
                    break;

                default:
                    stringbuilder.append("  ");
                    break;
                }
            }

            stringbuilder.append('\n');
        }

        return stringbuilder.toString();
    }
}
