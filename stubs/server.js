// Stand-in for the app's API server, which can't be had here.
// Everything is kept in memory; for local runs and tests only.
const http = require('http');
const os = require('os');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const express = require('express');
const multer = require('multer');
const { Server } = require('socket.io');

const users = [];
const tokens = new Map();
const carts = new Map();
const orders = new Map();
const orderById = new Map();
const orderOwner = new Map();
const rewards = new Map();
let nextOrderId = 1, nextLineId = 1, nextRewardId = 1;

const token = () => crypto.randomBytes(24).toString('hex');
const fail = (res, code, message) => res.status(code).json({ success: false, message });
const str = (v) => (typeof v === 'string' ? v.trim() : '');
const posInt = (v) => {
  const n = typeof v === 'string' && /^\d+$/.test(v.trim()) ? Number(v) : v;
  return Number.isInteger(n) && n >= 1 ? n : null;
};
const num = (v) => (Number.isFinite(Number(v)) ? Number(v) : 0);
const pad = (n) => String(n).padStart(2, '0');
const now = () => {
  const d = new Date();
  return `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())}T` +
    `${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
};
const publicUser = ({ id, name, email, role, user_type, avatar }) => ({ id, name, email, role, user_type, avatar });
const listFor = (map, userId) => {
  if (!map.has(userId)) map.set(userId, map === carts ? new Map() : []);
  return map.get(userId);
};

function authResponse(res, code, user, message) {
  const access = token();
  tokens.set(access, user.id);
  res.status(code).json({
    success: true, message, access_token: access, refresh_token: token(),
    expires_in: 3600, user: publicUser(user),
  });
}

const uploadDir = fs.mkdtempSync(path.join(os.tmpdir(), 'bfc-stub-uploads-'));
const upload = multer({
  storage: multer.diskStorage({
    destination: uploadDir,
    filename: (req, file, cb) => {
      const ext = path.extname(file.originalname || '');
      cb(null, token() + (/^\.[A-Za-z0-9]{1,10}$/.test(ext) ? ext : ''));
    },
  }),
});

const app = express();
app.use(express.json());
app.use('/uploads', express.static(uploadDir));

app.post('/auth/signup', (req, res) => {
  const b = req.body || {};
  const name = str(b.name), email = str(b.email);
  if (!name || !email || !str(b.password)) return fail(res, 400, 'Name, email and password are required');
  if (users.some((u) => u.email.toLowerCase() === email.toLowerCase())) return fail(res, 409, 'Email is already registered');
  const user = { id: users.length + 1, name, email, password: b.password, role: 'customer', user_type: 1, avatar: null };
  users.push(user);
  authResponse(res, 201, user, 'Account created');
});

app.post('/auth/signin', (req, res) => {
  const b = req.body || {};
  const email = str(b.email);
  if (!email || !str(b.password)) return fail(res, 400, 'Email and password are required');
  const user = users.find((u) => u.email.toLowerCase() === email.toLowerCase());
  if (!user || user.password !== b.password) return fail(res, 401, 'Invalid email or password');
  authResponse(res, 200, user, 'Signed in');
});

app.post('/stub/orders/:id/status', (req, res) => {
  const status = str((req.body || {}).status);
  if (!status) return fail(res, 400, 'status is required');
  const order = orderById.get(Number(req.params.id));
  if (!order) return fail(res, 404, 'Order not found');
  order.status = status;
  const { id, total, createdAt } = order;
  io.to(`user:${orderOwner.get(id)}`).emit('order:updated', { id, status, total, createdAt });
  res.json(order);
});

app.use((req, res, next) => {
  const m = /^Bearer (.+)$/.exec(req.get('authorization') || '');
  if (!m || !tokens.has(m[1])) return fail(res, 401, 'Unauthorized');
  req.user = users.find((u) => u.id === tokens.get(m[1]));
  next();
});

app.get('/cart', (req, res) => res.json([...listFor(carts, req.user.id).values()]));

app.post('/cart', (req, res) => {
  const b = req.body || {};
  const productId = posInt(b.productId);
  const qty = b.qty === undefined ? 1 : posInt(b.qty);
  if (!productId || !qty) return fail(res, 400, 'productId and qty must be positive integers');
  const cart = listFor(carts, req.user.id);
  let line = cart.get(productId);
  if (line) line.qty += qty;
  else {
    line = { id: productId, name: b.name ?? '', description: b.description ?? '', image: b.image ?? '', price: num(b.price), qty };
    cart.set(productId, line);
  }
  res.json(line);
});

app.patch('/cart/:productId', (req, res) => {
  const qty = posInt((req.body || {}).qty);
  if (!qty) return fail(res, 400, 'qty must be an integer >= 1');
  const line = listFor(carts, req.user.id).get(Number(req.params.productId));
  if (!line) return fail(res, 404, 'Cart item not found');
  line.qty = qty;
  res.json(line);
});

app.delete('/cart/:productId', (req, res) => {
  if (!listFor(carts, req.user.id).delete(Number(req.params.productId))) return fail(res, 404, 'Cart item not found');
  res.status(204).end();
});

app.delete('/cart', (req, res) => {
  listFor(carts, req.user.id).clear();
  res.status(204).end();
});

app.get('/orders', (req, res) => res.json(listFor(orders, req.user.id)));

app.post('/orders', (req, res) => {
  const items = (req.body || {}).items;
  if (!Array.isArray(items) || items.length === 0) return fail(res, 400, 'items must be a non-empty array');
  const lines = items.map((it) => ({
    id: nextLineId++, productId: num(it && it.productId), name: (it && it.name) ?? '',
    description: (it && it.description) ?? '', image: (it && it.image) ?? '',
    price: num(it && it.price), qty: posInt(it && it.qty) || 1, size: 'Regular',
  }));
  const subtotal = Math.round(lines.reduce((s, l) => s + l.price * l.qty, 0) * 100) / 100;
  const order = {
    id: nextOrderId++, status: 'pending', createdAt: now(), items: lines, subtotal, deliveryFee: 0,
    total: subtotal, orderType: 'pickup', pickupTime: null, deliveryAddress: null, specialInstructions: '',
  };
  orderById.set(order.id, order);
  orderOwner.set(order.id, req.user.id);
  listFor(orders, req.user.id).unshift(order);
  const points = Math.floor(subtotal / 10);
  if (points > 0) {
    listFor(rewards, req.user.id).unshift({
      id: nextRewardId++, points, description: `Order #${order.id}`, orderId: order.id, createdAt: order.createdAt,
    });
  }
  res.status(201).json(order);
});

app.get('/rewards', (req, res) => {
  const history = listFor(rewards, req.user.id);
  res.json({ totalPoints: history.reduce((s, e) => s + e.points, 0), history });
});

app.post('/upload/avatar/:userId', upload.single('avatar'), (req, res) => {
  if (Number(req.params.userId) !== req.user.id) {
    if (req.file) fs.unlink(req.file.path, () => {});
    return fail(res, 403, 'Forbidden');
  }
  if (!req.file) return fail(res, 400, 'No file uploaded');
  req.user.avatar = `${req.protocol}://${req.get('host')}/uploads/${req.file.filename}`;
  res.json({ user: publicUser(req.user) });
});

app.use((err, req, res, next) => {
  fail(res, err.status || err.statusCode || (err instanceof multer.MulterError ? 400 : 500), err.message || 'Error');
});

const server = http.createServer(app);
const io = new Server(server);

io.use((socket, next) => {
  const t = socket.handshake.auth && socket.handshake.auth.token;
  next(tokens.has(t) ? undefined : new Error('unauthorized'));
});

io.on('connection', (socket) => {
  socket.on('join-user-room', (payload) => {
    const { token: t, userId } = payload || {};
    if (tokens.has(t) && tokens.get(t) === Number(userId)) socket.join(`user:${tokens.get(t)}`);
  });
});

const port = process.env.PORT ? Number(process.env.PORT) : 3000;
server.listen(port, '127.0.0.1', () => console.log(`stub listening on ${server.address().port}`));
